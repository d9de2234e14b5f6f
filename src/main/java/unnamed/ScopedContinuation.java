/*
 * Resumption object for AdBlockEngineManager.waitAndRebuild. invokeSuspend stores the result, sets
 * the top bit of label, and re-enters waitAndRebuild with 0 and itself.
 */
package unnamed;

public final class ScopedContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AdBlockEngineManager manager;

    public ScopedContinuation(AdBlockEngineManager adBlockEngineManager, Continuation2 continuation) {
        super(continuation);
        this.manager = adBlockEngineManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.waitAndRebuild(0L, this);
    }
}
