package unnamed;

/** A stream that cannot be remuxed: no samples, a seek request or a format the muxer does not take. */
public final class ProcessingException extends java.io.IOException {
    public ProcessingException(String message) {
        super(message);
    }
}
