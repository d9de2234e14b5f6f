/*
 * Checked exception that wraps a cause together with the Format involved.
 */
package unnamed;

public final class WrappedFailureException extends Exception {
    public final Format format;

    public WrappedFailureException(Exception exc, Format format) {
        super(exc);
        this.format = format;
    }
}
