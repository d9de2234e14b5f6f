package unnamed;

import android.os.Handler;

/** A listener to DRM session events with the handler it is told on (like media3's DrmSessionEventListener's holders). */
public final class DrmListenerHolder {
    public final Handler handler;
    public final DrmEventListener listener;

    public DrmListenerHolder(Handler handler, DrmEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
