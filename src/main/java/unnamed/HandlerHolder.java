package unnamed;

import android.os.Handler;

/** Holds the Handler that a SubscriptionHub queues its iteration messages on. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    /** Runs runnable on the handler's thread. */
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }
}
