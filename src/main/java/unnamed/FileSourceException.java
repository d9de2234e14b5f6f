package unnamed;

/** Error of a data source that reads a local file. */
public final class FileSourceException extends SourceIoException {
    public FileSourceException(Throwable cause, int reason) {
        super(cause, reason);
    }

    public FileSourceException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
