package unnamed;

import android.os.Handler;

/** Dispatches audio renderer events to a listener on the thread of handler; a null handler drops them. */
public class Callbacks extends RendererEventDispatcher {
    public final Handler handler;

    public Callbacks(Handler handler) {
        this.handler = handler;
    }

    /** Dispatches to listener on the thread of handler. */
    public Callbacks(Handler handler, PlayerCallbacks listener) {
        super(listener);
        this.handler = handler;
    }
}
