/*
 * Looks up Throwable's public addSuppressed method by reflection once, when the class loads, and
 * keeps it in a static field.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
    public static final Method addSuppressedMethod;

    static {
        Method found;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                found = null;
                break;
            }
            Method method = methods[i];
            if (ResultKt.equalsNullSafe(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // A match needs exactly one parameter of type Throwable; other overloads are
                // skipped, and the first match ends the scan.
                if (ResultKt.equalsNullSafe(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    found = method;
                    break;
                }
            }
            i++;
        }
        // Null when no method matched, so callers must check it before invoking.
        addSuppressedMethod = found;
        // scans for getSuppressed; the match is not kept
        int i2 = 0;
        while (i2 < length && !ResultKt.equalsNullSafe(methods[i2].getName(), "getSuppressed")) {
            i2++;
        }
    }
}
