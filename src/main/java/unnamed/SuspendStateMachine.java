/*
 * Continuation frame that, on resume, stores the result, sets the top bit of state while keeping
 * its lower bits, and re-enters AppUtils.invokeSafely with itself.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {
    public Object result;
    public int state;
    public Throwable failure;

    public SuspendStateMachine(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return AppUtils.invokeSafely(null, null, null, this);
    }
}
