package unnamed;

/** Saved state of a suspended CollectingSuspendLambda.emit; collector is kept across the suspension. */
public final class CollectContinuation extends SuspendContinuation {
    public ValueCollector collector;
    /** The CollectingSuspendLambda whose emit this frame belongs to. */
    public final ValueCollector owner;

    public CollectContinuation(ValueCollector owner, SuspendContinuation completion) {
        super(null, completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
