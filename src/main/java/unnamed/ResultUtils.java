package unnamed;

/** Checks on the values a suspended call is resumed with. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Rethrows the cause when the resumed value is a failure; a success passes through. */
    public static void throwOnFailure(Object result) {
        Checks.throwOnFailure(result);
    }
}
