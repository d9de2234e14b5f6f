package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Decides whether a framework method found by reflection may be called. */
public final class ReflectionGuard {
    public static final Logger2 logger = new Logger2();

    private ReflectionGuard() {
    }

    /** True for a public, non-abstract method; anything else is logged and refused. */
    public static boolean isUsable(Method method) {
        int modifiers = method.getModifiers();
        if (Modifier.isPublic(modifiers) && !Modifier.isAbstract(modifiers)) {
            return true;
        }
        Logger2.warn("ReflectionGuard", "not usable: " + method);
        return false;
    }
}
