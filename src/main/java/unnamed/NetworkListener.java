package unnamed;

import java.util.concurrent.Executor;

/**
 * Connects a BandwidthEstimator to a network type Dispatcher: on registration and on every change
 * of the network type, a TaskRunnable (type 25) reads the new type and resets the estimator's
 * estimate for it.
 */
public final class NetworkListener implements PlayerListener {
    public final BandwidthEstimator estimator;
    public ListenerRegistration registration;

    public NetworkListener(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }

    /** Starts following dispatcher; the current type is applied at once on executor. */
    public void register(Dispatcher dispatcher, Executor executor) {
        ListenerRegistration added = new ListenerRegistration(dispatcher, this, executor);
        registration = added;
        dispatcher.listeners.add(added);
        executor.execute(new TaskRunnable(added, (byte) 25));
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
        ListenerRegistration current = registration;
        if (current != null) {
            new TaskRunnable(current, (byte) 25).run();
        }
    }
}
