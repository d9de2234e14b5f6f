/*
 * Continuation for Repository that, on resume, stores the result, sets the top bit of labelFlags
 * and calls fetch again with itself as the last argument.
 */
package unnamed;

public final class FlowContinuation extends SuspendContinuation {
    public Object result;
    public int labelFlags;
    public final Repository owner;

    public FlowContinuation(Repository owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.fetch(0, null, this);
    }
}
