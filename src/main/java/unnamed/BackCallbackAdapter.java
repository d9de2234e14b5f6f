package unnamed;

import android.window.OnBackInvokedCallback;

/** Platform back callback that runs the given action when back is invoked. */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final Action action;
    public final byte kind;

    public BackCallbackAdapter(Action action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onBackInvoked() {
        this.action.invoke();
    }
}
