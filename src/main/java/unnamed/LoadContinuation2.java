package unnamed;

public final class LoadContinuation2 extends Continuation2 {
    public Object input;
    public CoroutineContext session;
    public Object poster;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumption; the call passes nulls because the state already lives in this
        // continuation.
        this.labelBits |= 0x80000000;

        return FlowUtils.combineFlows(null, null, null, null, this);

    }

    public LoadContinuation2(Continuation continuation) {
        super(continuation);
    }
}
