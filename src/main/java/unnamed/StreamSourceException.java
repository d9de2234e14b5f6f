package unnamed;

/** Error of a data source that reads a content provider stream. */
public final class StreamSourceException extends SourceIoException {
    public StreamSourceException(Throwable cause, int reason) {
        super(cause, reason);
    }

    public StreamSourceException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
