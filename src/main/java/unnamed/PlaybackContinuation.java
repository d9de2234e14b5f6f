package unnamed;

public final class PlaybackContinuation extends Continuation2 {
    public int field;
    public Object result;
    public final FocusRestorer this$0;

    public PlaybackContinuation(FocusRestorer focusRestorer, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = focusRestorer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.field |= Integer.MIN_VALUE;
        // The result of process is returned; the caller sees COROUTINE_SUSPENDED only when process suspends.
        return this.this$0.process(null, this);
    }
}
