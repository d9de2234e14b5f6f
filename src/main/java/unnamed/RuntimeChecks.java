package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** Small checks that compiled Kotlin code calls at run time. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Equality that treats two nulls as equal. */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Rethrows the cause when a resumed result is a failure; a success passes through. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult) {
            throw sneaky(((FailureResult) result).cause);
        }
    }

    /** Thrown when a lateinit property is read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable cause) throws T {
        throw (T) cause;
    }
}
