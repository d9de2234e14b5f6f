package unnamed;

/** Thrown when an extractor's tracks cannot be set up. */
public class TrackException extends RuntimeException {
    public TrackException(String message) {
        super(message);
    }
}
