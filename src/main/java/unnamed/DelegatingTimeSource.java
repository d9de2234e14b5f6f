package unnamed;

/**
 * Forwards every query to delegate. Subclasses may override getSeekPoints and getDurationUs, but not the
 * two flags.
 */
public abstract class DelegatingTimeSource implements ContinuationContext {
    public final ContinuationContext delegate;

    public DelegatingTimeSource(ContinuationContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }

    @Override
    public final boolean isFixed() {
        return this.delegate.isFixed();
    }

    @Override
    public SeekPoints getSeekPoints(long start) {
        return this.delegate.getSeekPoints(start);
    }

    @Override
    public long getDurationUs() {
        return this.delegate.getDurationUs();
    }
}
