package unnamed;

import android.view.View;

/**
 * Refreshes something shown in a view once, on the view's next turn of the main loop: any number
 * of schedule calls before it runs give one refresh (TaskRunnable type 18 calls the updater).
 */
public final class ViewRefresher {
    public final View view;
    public final Updater updater;
    private final TaskRunnable task = new TaskRunnable(this, (byte) 18);

    /** Does the refresh. */
    public interface Updater {
        void dispatch();
    }

    public ViewRefresher(View view, Updater updater) {
        this.view = view;
        this.updater = updater;
    }

    public void schedule() {
        view.removeCallbacks(task);
        view.post(task);
    }
}
