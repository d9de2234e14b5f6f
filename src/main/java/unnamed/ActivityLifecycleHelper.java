/*
 * Adds a LifecycleReportFragment to an activity's framework fragment manager, and on API 29 and up
 * also registers activity lifecycle callbacks. Separately, it forwards a lifecycle event to the
 * tracker of an activity that implements LifecycleTrackerOwner.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class ActivityLifecycleHelper {
    public static void injectReportFragment(Activity activity) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            LifecycleReportFragment.ActivityCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new LifecycleReportFragment.ActivityCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup stops repeated calls from adding a second fragment, and
        // executePendingTransactions makes the add take effect before returning.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new LifecycleReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    public static void dispatchLifecycleEvent(Activity activity, LifecycleEvent lifecycleEvent) {
        lifecycleEvent.getClass();
        // An activity that is not an owner, or an owner whose tracker is null, drops the event.
        if (activity instanceof LifecycleTrackerOwner) {
            LifecycleTracker lifecycleTracker = ((LifecycleTrackerOwner) activity).getLifecycleTracker();
            if (lifecycleTracker != null) {
                lifecycleTracker.handleEvent(lifecycleEvent);
            }
        }
    }
}
