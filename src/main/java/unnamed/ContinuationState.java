/*
 * Suspension state for SuspendTask: invokeSuspend stores the resumed result, sets the sign bit of
 * label to mark a resume, and then re-enters owner.execute with a null first argument and this
 * state.
 */
package unnamed;

public final class ContinuationState extends Continuation2 {
    public Object result;
    public int label;
    public Object extra;

    public final SuspendTask owner;

    public ContinuationState(SuspendTask owner, ContinuationRef continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Object object = null;

        return this.owner.execute(object, this);
    }
}
