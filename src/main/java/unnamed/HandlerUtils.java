package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Creates handlers on the current thread's looper, falling back to the main looper. */
public final class HandlerUtils {
    private HandlerUtils() {
    }

    /** A handler on this thread's looper (the main looper when the thread has none). */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return new Handler(looper, callback);
    }
}
