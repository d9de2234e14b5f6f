package unnamed;

import android.os.Handler;

/** A listener to a media source's events with the handler it is told on (media3's EventDispatcher.ListenerAndHandler). */
public final class ListenerHolder {
    public final Handler handler;
    /** A MediaSourceEventListener. */
    public final Object listener;

    public ListenerHolder(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
