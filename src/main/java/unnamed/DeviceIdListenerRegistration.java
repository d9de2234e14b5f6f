package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A device id listener registered on a context (API 34 and up): g holds the context weakly, h is
 * the listener (a z80) to unregister from it.
 */
public final class DeviceIdListenerRegistration {
    public final WeakReference<Context> g;
    public final z80 h;

    public DeviceIdListenerRegistration(Context context, z80 listener) {
        this.g = new WeakReference<>(context);
        this.h = listener;
    }
}
