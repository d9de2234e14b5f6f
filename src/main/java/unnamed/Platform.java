package unnamed;

import android.os.Handler;

/** Shared constants and platform helpers for the media code. */
public final class Platform {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private Platform() {
    }

    /** A handler on the calling thread's looper, or the main looper when the thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        return HandlerUtils.createHandler(callback);
    }
}
