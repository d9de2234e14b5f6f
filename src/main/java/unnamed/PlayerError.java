package unnamed;

import android.os.SystemClock;

/** An error during playback, with its error code and the time it happened. */
public class PlayerError extends Exception {
    public final int errorCode;
    /** SystemClock.elapsedRealtime() when the error was created. */
    public final long timestampMs;

    public PlayerError(String message, Throwable cause, int errorCode) {
        this(message, cause, errorCode, SystemClock.elapsedRealtime());
    }

    public PlayerError(String message, Throwable cause, int errorCode, long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }
}
