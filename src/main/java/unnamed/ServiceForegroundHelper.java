/*
 * Starts a service in the foreground, passing type 0 or -1 unchanged and keeping only the low 8
 * bits of any other type; e.g. 0x101 becomes 1.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public abstract class ServiceForegroundHelper {
    public static void startForegroundCompat(Service service, int i, Notification notification, int i2) {
        if (i2 == 0 || i2 == -1) {
            service.startForeground(i, notification, i2);
        } else {
            service.startForeground(i, notification, i2 & 255);
        }
    }
}
