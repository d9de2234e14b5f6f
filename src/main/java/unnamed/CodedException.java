package unnamed;

/** Exception that wraps a cause together with an int code telling what kind of failure it was. */
public class CodedException extends Exception {
    public final int code;

    public CodedException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }
}
