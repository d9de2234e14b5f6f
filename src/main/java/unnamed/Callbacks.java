package unnamed;

import android.os.Handler;

/** Dispatches audio renderer events to a listener on the thread of handler; a null handler drops them. */
public class Callbacks {
    public final Handler handler;

    public Callbacks(Handler handler) {
        this.handler = handler;
    }
}
