package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Actions queued to run together on the main thread: add() queues one and posts a single type 12
 * DispatchRunnable that runs the queue; a back press (a type 18 BackHandler) turns it off and runs
 * what is left at once.
 */
public final class DeferredRunner {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    /** While off, queued actions wait for drain() instead of the posted flush. */
    public boolean enabled = true;
    public boolean flushPosted;

    /** Queues the action; the first one queued since the last flush posts the flush. */
    public final void add(Runnable action) {
        this.pending.add(action);
        if (!this.flushPosted) {
            this.flushPosted = true;
            this.handler.post(new DispatchRunnable(this, (byte) 12));
        }
    }

    /** Runs the queue, as posted by add(), unless the runner has been turned off. */
    public final void flush() {
        this.flushPosted = false;
        if (this.enabled) {
            drain();
        }
    }

    /** Runs every queued action in order, including ones queued while running. */
    public final void drain() {
        Runnable action;
        while ((action = this.pending.poll()) != null) {
            action.run();
        }
    }
}
