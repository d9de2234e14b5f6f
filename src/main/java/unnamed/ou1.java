package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler for one thread (like media3's HandlerWrapper): e posts work to it, f drops all its
 * pending work, c makes a message for it.
 */
public final class ou1 {
    public final Handler handler;

    public ou1(Handler handler) {
        this.handler = handler;
    }

    /** Posts runnable to the handler's thread; false when that thread has quit. */
    public final boolean e(Runnable runnable) {
        return this.handler.post(runnable);
    }

    /** Removes every pending runnable and message of the handler. */
    public final void f() {
        this.handler.removeCallbacksAndMessages(null);
    }

    /** A message with what and obj for the handler; b() sends it. */
    public final Msg c(int what, Object obj) {
        return new Msg(this.handler, this.handler.obtainMessage(what, obj));
    }

    /** A message made by c, not sent yet. */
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
        public final void b() {
            if (Looper.myLooper() == this.handler.getLooper()) {
                this.handler.dispatchMessage(this.message);
                this.message.recycle();
            } else {
                this.message.sendToTarget();
            }
        }
    }
}
