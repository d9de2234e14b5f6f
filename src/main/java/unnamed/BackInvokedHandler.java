package unnamed;

import android.window.OnBackInvokedCallback;

/** A platform back-invoked callback as registered by ApiCompat. */
public interface BackInvokedHandler extends OnBackInvokedCallback {
}
