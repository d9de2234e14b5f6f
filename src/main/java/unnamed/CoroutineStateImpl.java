/*
 * Continuation frame for SuspendingHandler.handle. On resumption it stores the result, sets the
 * top bit of stateFlags and calls handle again with itself.
 */
package unnamed;

public final class CoroutineStateImpl extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final SuspendingHandler owner;

    public CoroutineStateImpl(SuspendingHandler coroutineState, ContinuationImpl continuation) {
        super(continuation);
        this.owner = coroutineState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of stateFlags
        // as they were.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
