/*
 * Continuation that holds the locals of a suspended FlowOperators.execute call. On resume it
 * stores the result, sets the top bit of labelState and re-enters execute with null and false
 * arguments.
 */
package unnamed;

public final class ProbeStateMachine extends Continuation2 {
    public PendingResult pendingResult;
    public ChannelReceiver probeCall;
    public ResultSink sink;
    public boolean finished;
    public Object resultValue;
    public int labelState;

    public ProbeStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.labelState |= Integer.MIN_VALUE;
        return FlowOperators.execute(null, null, false, this);
    }
}
