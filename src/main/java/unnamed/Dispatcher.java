package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Observes the network type (like media3's NetworkTypeObserver) and tells its registered
 * listeners when it changes; 0 is unknown.
 */
public final class Dispatcher {
    /** Runs the registration work (receiver and telephony callback) off the caller's thread. */
    public final Executor executor;
    public final CopyOnWriteArrayList<ListenerRegistration> listeners = new CopyOnWriteArrayList<>();
    public final Object networkTypeLock = new Object();
    public int networkType;

    public Dispatcher(Executor executor) {
        this.executor = executor;
        this.networkType = 0;
    }

    /** Stores the type; when it differs from the last one every live listener is told on its own executor. */
    public final void setNetworkType(int networkType) {
        synchronized (this.networkTypeLock) {
            if (this.networkType == networkType) {
                return;
            }
            this.networkType = networkType;
        }
        for (ListenerRegistration registration : this.listeners) {
            PlayerListener listener = (PlayerListener) registration.listener.get();
            // A listener that has been collected drops its registration.
            if (listener == null) {
                this.listeners.remove(registration);
            } else {
                registration.executor.execute(() -> listener.onNetworkTypeChanged(networkType));
            }
        }
    }
}
