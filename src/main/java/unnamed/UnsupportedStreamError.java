package unnamed;

/** A stream that cannot be handled, for the given reason. */
public final class UnsupportedStreamError extends java.io.IOException {
    public final UnsupportedReason reason;

    public UnsupportedStreamError(UnsupportedReason reason) {
        super("Unsupported stream: " + reason);
        this.reason = reason;
    }
}
