package unnamed;

/** Reads the failure out of a result that is a value or a FailureResult. */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** The cause of a FailureResult, or null for a value. */
    public static Throwable extractThrowable(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).cause : null;
    }
}
