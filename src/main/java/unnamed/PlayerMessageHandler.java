package unnamed;

import android.os.Handler;

/** Wraps the handler of a player's messages. */
public final class PlayerMessageHandler {
    public final Handler handler;

    public PlayerMessageHandler(Handler handler) {
        this.handler = handler;
    }

    /** Removes pending messages with this what code. */
    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }
}
