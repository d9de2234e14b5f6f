package unnamed;

/** Thrown when an extractor cannot be initialized with its output. */
public final class InitializationException extends TrackException {
    public InitializationException(String message) {
        super(message);
    }
}
