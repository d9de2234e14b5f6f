package unnamed;

import android.os.Handler;

/** Runs work on the thread of its handler. */
public class ViewDispatcher {
    public final Handler handler;

    public ViewDispatcher(Handler handler) {
        this.handler = handler;
    }
}
