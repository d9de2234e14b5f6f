/*
 * Resumes a suspended SuspendBlock.execute call: invokeSuspend records the result, sets the sign
 * bit of label, and calls execute again with null arguments and this object as continuation.
 */
package unnamed;

public final class SuspendContinuation7 extends SuspendResult {
    public String harName;
    public ResultCallback hiddenCallback;
    public Object result;
    public int label;
    public final SuspendBlock owner;

    public SuspendContinuation7(SuspendBlock suspend, SuspendResult continuation) {
        super(continuation);
        this.owner = suspend;
    }

    @Override // unnamed.SuspendResult
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.execute(null, null, this);
    }
}
