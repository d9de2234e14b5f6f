package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A device id listener registered on a context (API 34 and up): g holds the context weakly, h is
 * the listener (a DeviceIdChangeListener) to unregister from it.
 */
public final class e91 {
    public final WeakReference<Context> g;
    public final DeviceIdChangeListener h;

    public e91(Context context, DeviceIdChangeListener listener) {
        this.g = new WeakReference<>(context);
        this.h = listener;
    }
}
