package unnamed;

import android.util.Log;

/** Logging helpers that build the message from a prefix and a value. */
public final class Logs {
    private Logs() {
    }

    /** Logs prefix followed by value as a warning under tag. */
    public static void warn(int value, String prefix, String tag) {
        Log.w(tag, prefix + value);
    }
}
