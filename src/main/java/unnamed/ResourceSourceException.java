package unnamed;

/** Error of a data source that reads a raw application resource. */
public final class ResourceSourceException extends SourceIoException {
    public ResourceSourceException(Throwable cause, int reason) {
        super(cause, reason);
    }

    public ResourceSourceException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
