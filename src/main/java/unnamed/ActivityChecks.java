package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/** Checks on the components of the app that an activity may open. */
public final class ActivityChecks {
    private ActivityChecks() {
    }

    /** True when the app declares the activity className and it is enabled. */
    public static boolean isAllowed(Activity activity, String className) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(new ComponentName(activity, className), 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
