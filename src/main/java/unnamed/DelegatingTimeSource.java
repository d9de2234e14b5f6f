package unnamed;

/**
 * Forwards every query to delegate. Subclasses may override getSlice and getLength, but not the
 * two flags.
 */
public abstract class DelegatingTimeSource implements ContinuationContext {
    public final ContinuationContext delegate;

    public DelegatingTimeSource(ContinuationContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isStable() {
        return this.delegate.isStable();
    }

    @Override
    public final boolean isFixed() {
        return this.delegate.isFixed();
    }

    @Override
    public Slice getSlice(long start) {
        return this.delegate.getSlice(start);
    }

    @Override
    public long getLength() {
        return this.delegate.getLength();
    }
}
