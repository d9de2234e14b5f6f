package unnamed;

import android.os.Build;

/** Facts about the device the app runs on. */
public final class SystemUtils {
    /** Device, model, manufacturer and SDK level, joined by ", " for log and error messages. */
    public static final String DEVICE_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private SystemUtils() {
    }
}
