/*
 * Keeps a dispatcher, a player listener and the executor to call it on, together as one
 * registration.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class ListenerRegistration {
    public final Dispatcher dispatcher;

    public final WeakReference listener;

    public final Executor executor;

    public ListenerRegistration(Dispatcher dispatcher, PlayerListener listener,
                          Executor executor) {
        this.dispatcher = dispatcher;
        // Held weakly, so the registration does not keep the listener alive; get() returns null
        // once it is collected.
        this.listener = new WeakReference<>(listener);
        this.executor = executor;
    }
}
