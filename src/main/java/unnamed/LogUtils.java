package unnamed;

import android.util.Log;

/** Thin logging helpers over android.util.Log. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
