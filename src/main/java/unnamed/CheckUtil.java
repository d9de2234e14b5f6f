package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** Checks that throw when a condition fails or a lateinit property is read before it is set. */
public final class CheckUtil {
    private CheckUtil() {
    }

    public static void requireTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
