package unnamed;

import android.os.SystemClock;

/**
 * The player's five-second watch: while active, startTime (elapsed realtime) is when the current
 * window began. When a window ends, arm decides whether the player has failed.
 */
public final class HideTimerState {
    public boolean active;
    public long startTime;

    /** Starts a new window now. */
    public final void start() {
        this.active = true;
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Called when a window ended. Returns true (and stops) when the player is not playing and has an
     * error; otherwise starts the next window and returns false. An inactive timer stays inactive.
     */
    public final boolean arm(boolean playing, boolean hasError) {
        if (!this.active) {
            return false;
        }
        if (hasError && !playing) {
            this.active = false;
            return true;
        }
        this.startTime = SystemClock.elapsedRealtime();
        return false;
    }
}
