/*
 * Adapts an Action into an OnBackInvokedCallback and registers or unregisters callbacks on an
 * OnBackInvokedDispatcher, taking both as Object and casting them at each call.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackCompat {
    public static final BackCallbackCompat instance = new BackCallbackCompat();

    public final OnBackInvokedCallback createCallback(Action onBackInvoked) {
        // Calling getClass() throws NullPointerException for a null action before any callback is
        // built.
        onBackInvoked.getClass();
	    return new BackCallbackAdapter(onBackInvoked, (byte) 1);
	}

    public final void registerCallback(Object dispatcher, int priority, Object callback) {
		dispatcher.getClass();
		callback.getClass();
		((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
	}

    public final void unregisterCallback(Object dispatcher, Object callback) {
        dispatcher.getClass();
		callback.getClass();
		((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
	}

}
