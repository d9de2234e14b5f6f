/*
 * Exception handler for a job that declines every exception by always returning false.
 */
package unnamed;

public final class IgnoringExceptionHandler extends ExceptionHandlerBase {
    public IgnoringExceptionHandler(JobHandle parent) {
        super(parent);
    }

    @Override
    public final boolean handleException(Throwable exception) {
        return false;
    }
}
