package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** Small checks shared by many classes. */
public final class ResultKt {
    /** The app's global state; null until the application has set it. */
    public static AppContext appContext;

    private ResultKt() {
    }

    /** True when both are null or first.equals(second). */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void requireCondition(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws for a late-initialized property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
