/*
 * Static pass-throughs to Context and AppOpsManager calls that let callers hand the service object
 * in explicitly. Each one returns whatever the framework method returns.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsHelper {
    public static <T> T getSystemServiceCompat(Context context, Class<T> clazz) {
        return context.getSystemService(clazz);
    }

    /**
     * The framework call throws SecurityException when the op is rejected. noteProxyOpNoThrow
     * below reports the same outcome as a mode instead.
     */
    public static int noteProxyOp(AppOpsManager appOpsManager, String op, String proxyPackageName) {
        return appOpsManager.noteProxyOp(op, proxyPackageName);
    }

    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String proxyPackageName) {
        return appOpsManager.noteProxyOpNoThrow(op, proxyPackageName);
    }

    /**
     * Returns null when the permission has no matching app-op.
     */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    /** The app-op mode of picture-in-picture for the uid and package (API 29+), without throwing on denial. */
    public static int checkPipOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:picture_in_picture", uid, packageName);
    }
}
