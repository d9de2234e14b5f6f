package unnamed;

/** Thrown by a way of opening a database this app does not support; code 0 is opening through a DatabaseDriver. */
public final class NotSupportedError extends UnsupportedOperationException {
    public final int code;

    public NotSupportedError(int code) {
        super(code == 0 ? "Opening a database through a DatabaseDriver is not supported" : "Not supported (" + code + ")");
        this.code = code;
    }
}
