package unnamed;

import android.os.Build;

/** Facts about the device the app runs on. */
public final class PlatformUtil {
    /** Device, model, manufacturer and SDK level, for logs. */
    public static final String deviceInfo =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private PlatformUtil() {
    }
}
