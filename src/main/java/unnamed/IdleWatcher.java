package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts how long a page has stayed in the background. A check (TaskRunnable type 15) runs every
 * minute while started; once the page has been idle for 300000 ms (five minutes) its PageState is
 * flagged for reload and the count starts again.
 */
public final class IdleWatcher {
    private static final long CHECK_INTERVAL_MS = 60_000L;

    /** Holds the watched page's PageState. */
    public final ObjectWrapper holder;
    /** Idle time counted so far, in milliseconds. */
    public long idleTime;
    private long lastTick;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            idleTime += now - lastTick;
            lastTick = now;
            new TaskRunnable(IdleWatcher.this, (byte) 15).run();
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public IdleWatcher(PageState state) {
        this.holder = new ObjectWrapper(state);
    }

    /** The page went to the background: counting starts. */
    public void start() {
        handler.removeCallbacks(tick);
        lastTick = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, CHECK_INTERVAL_MS);
    }

    /** The page is in use again: counting stops and the count is cleared. */
    public void stop() {
        handler.removeCallbacks(tick);
        idleTime = 0L;
    }
}
