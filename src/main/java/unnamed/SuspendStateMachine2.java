/*
 * Continuation for SuspendOperation.run: on resume it keeps the delivered result, sets the sign
 * bit of label, and calls run again with itself as the continuation.
 */
package unnamed;

public final class SuspendStateMachine2 extends Continuation2 {
    public int label;
    public Object result;
    public final SuspendOperation this$0;

    public SuspendStateMachine2(SuspendOperation operation, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
