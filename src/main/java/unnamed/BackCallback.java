package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A back-press callback; only enabled ones receive back presses. */
public abstract class BackCallback {
    public boolean enabled;
    public final CopyOnWriteArrayList<CancelHandle> cancellables = new CopyOnWriteArrayList<>();
    // Set by the Controller it is registered with, to re-check enabled callbacks on a change.
    public Action enabledChangedCallback;

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Action callback = this.enabledChangedCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    /** Cancels every registration of this callback. */
    public final void remove() {
        for (CancelHandle cancellable : this.cancellables) {
            cancellable.cancel();
        }
    }

    public abstract void onBackPressed();
}
