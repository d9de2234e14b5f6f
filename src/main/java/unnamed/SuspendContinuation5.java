/*
 * Resume state for Repository.process: invokeSuspend stores the resumed value in result, sets the
 * top bit of labelState, and calls process again with this object.
 */
package unnamed;

public final class SuspendContinuation5 extends Continuation2 {
    public final Repository coroutine;
    public SettingsScreenBinding job;
    public Object result;
    public int labelState;

    public SuspendContinuation5(Repository repository, Continuation2 continuation) {
        super(continuation);
        this.coroutine = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.coroutine.process(this);
    }
}
