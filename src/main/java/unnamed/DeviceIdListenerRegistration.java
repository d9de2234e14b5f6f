package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A device id listener registered on a context (API 34 and up): context holds the context weakly,
 * listener is the listener (a DeviceIdChangeListener) to unregister from it.
 */
public final class DeviceIdListenerRegistration {
    public final WeakReference<Context> context;
    public final DeviceIdChangeListener listener;

    public DeviceIdListenerRegistration(Context context, DeviceIdChangeListener listener) {
        this.context = new WeakReference<>(context);
        this.listener = listener;
    }
}
