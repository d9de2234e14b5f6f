package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler for one thread (like media3's HandlerWrapper): post posts work to it,
 * removeCallbacksAndMessages drops all its pending work, obtainMessage makes a message for it.
 */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /** Posts runnable to the handler's thread; false when that thread has quit. */
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    /** Removes every pending runnable and message of the handler. */
    public final void removeCallbacksAndMessages() {
        this.handler.removeCallbacksAndMessages(null);
    }

    /** A message with what and obj for the handler; send() sends it. */
    public final Msg obtainMessage(int what, Object obj) {
        return new Msg(this.handler, this.handler.obtainMessage(what, obj));
    }

    /** A message made by obtainMessage, not sent yet. */
    public static final class Msg {
        public final Handler handler;
        public final Message message;

        Msg(Handler handler, Message message) {
            this.handler = handler;
            this.message = message;
        }

        /**
         * Sends the message. Called on the handler's own thread it is handled at once (like media3's
         * Util.postOrRun), so a caller there can wait for its result.
         */
        public final void send() {
            if (Looper.myLooper() == this.handler.getLooper()) {
                this.handler.dispatchMessage(this.message);
                this.message.recycle();
            } else {
                this.message.sendToTarget();
            }
        }
    }
}
