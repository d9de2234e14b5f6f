package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** Runtime checks shared by compiled code. */
public final class RuntimeHelpers {
    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** The application. */
    public static com.sylador.tvwebbrowser.TVBro getApp() {
        return com.sylador.tvwebbrowser.TVBro.instance;
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
