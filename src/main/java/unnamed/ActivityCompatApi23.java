/*
 * Static helpers that call the runtime-permission methods directly on an Activity and fire a
 * shared-elements-ready listener that is passed in as a plain Object.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class ActivityCompatApi23 {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String
            permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(
            Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * The argument must be a SharedElementCallback.OnSharedElementsReadyListener; any other object
     * throws ClassCastException on the cast.
     */
    public static void invokeSharedElementsReady(Object onSharedElementsReadyListenerObject) {
        SharedElementCallback.OnSharedElementsReadyListener listener = (SharedElementCallback
                .OnSharedElementsReadyListener) onSharedElementsReadyListenerObject;
        listener.onSharedElementsReady();
    }
}
