package unnamed;

/** Error raised when a data source cannot be opened. */
public final class SourceOpenException extends SourceIoException {
    public SourceOpenException(Throwable cause, int reason) {
        super(cause, reason);
    }

    public SourceOpenException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
