package unnamed;

import android.os.Handler;

/** An EventHandler backed by an android Handler (like media3's SystemHandlerWrapper). */
public final class HandlerExecutor implements EventHandler {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }
}
