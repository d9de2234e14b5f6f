/*
 * Continuation for AdBlockEngineManager.refreshLists: on resume it keeps the delivered result and
 * calls refreshLists again with itself.
 */
package unnamed;

public final class FetchContinuation2 extends Continuation2 {
    public int field;
    public BooleanHolder downloadTask;
    public Object result;
    public SyncLock callState;
    public final AdBlockEngineManager this$0;

    public FetchContinuation2(AdBlockEngineManager adBlockEngineManager, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = adBlockEngineManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of field before re-entering refreshLists, which reads its saved state
        // from this object.
        this.field |= Integer.MIN_VALUE;
        return this.this$0.refreshLists(this);
    }
}
