/*
 * Suspension record for ProcessingOwner.process: savedRestorer and savedFlag keep values across a
 * suspension, and invokeSuspend re-enters process with this object after setting label's top bit.
 */
package unnamed;

public final class ProcessingContinuation extends Continuation2 {
    public FocusRestorer savedRestorer;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ProcessingOwner owner;

    public ProcessingContinuation(ProcessingOwner owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
