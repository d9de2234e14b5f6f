/*
 * Records once, at class load, whether the device runs API 27 or newer, next to a static flag and
 * a method slot that start empty.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCompat {
    public static boolean initialized;
    public static final boolean isApi27OrNewer;
    public static Method reflectedMethod;

    static {
        int i = Build.VERSION.SDK_INT;
        isApi27OrNewer = i >= 27;
    }
}
