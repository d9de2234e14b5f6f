package unnamed;

/** One MatchContext per thread (kind 1), so engine lookups from several threads do not share state. */
public final class ContextPool extends ThreadLocal<Object> {
    public final byte kind;

    public ContextPool(byte kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new MatchContext();
    }
}
