/*
 * CodedException subclass that only forwards an exception and its integer code upward.
 */
package unnamed;

public final class ExceptionWrapper extends CodedException {
    public ExceptionWrapper(Exception exception, int code) {
        super(exception, code);
    }
}
