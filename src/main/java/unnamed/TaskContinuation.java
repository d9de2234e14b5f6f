/*
 * Stores the suspended state of getActiveTimeouts on a TypedDelegate. invokeSuspend records the
 * result, sets the label's sign bit to mark a resume and calls getActiveTimeouts again with
 * itself.
 */
package unnamed;

public final class TaskContinuation extends Continuation2 {
    public PendingTask L$0;
    public int label;
    public Object result;
    public final TypedDelegate this$0;

    public TaskContinuation(TypedDelegate typedDelegate, Continuation2 continuation) {
        super(continuation);
        this.this$0 = typedDelegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getActiveTimeouts(this);
    }
}
