package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

/** Typed reads from a Bundle that work on every API level (like androidx's BundleCompat). */
public final class BundleHelper {
    private BundleHelper() {
    }

    /**
     * The Parcelable stored under key when it is an instance of clazz, else null. The typed
     * platform lookup is used from API 34 (the API 33 one is unreliable).
     */
    public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(key, clazz);
        }
        Parcelable value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
