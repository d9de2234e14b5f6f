package unnamed;

public final class SuspendingContinuation extends Continuation2 {
    public int state;
    public Object result;
    public int labelBits;

    public final SendSession owner;

    public SuspendingContinuation(SendSession owner,
                                  Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        // Sets the high bit of labelBits to mark this call as a resumption, not a fresh call.
        this.labelBits |= 0x80000000;
        return owner.runInbox(this);
    }
}
