/*
 * Holds the resume state of a SessionController.runExclusive call: an int pair, a callback, a
 * lock, a task, a step counter and the last resumed value.
 */
package unnamed;

public final class ResultContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public SessionCallback L$0;
    public SessionLock L$1;
    public SessionTask L$2;
    public int label;
    public final SessionController owner;
    public Object result;

    public ResultContinuation(SessionController sessionController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then calls runExclusive again with null arguments and this
        // object as the continuation.
        this.label |= 0x80000000;
        return this.owner.runExclusive(null, null, this);
    }
}
