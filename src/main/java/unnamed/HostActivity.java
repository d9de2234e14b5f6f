package unnamed;

import java.util.ArrayList;

/** Base of the app's activities: the lifecycle callbacks run each time the activity stops. */
public abstract class HostActivity extends BrowserActivity {
    public final ArrayList<Runnable> lifecycleCallbacks = new ArrayList<>();

    @Override
    protected void onStop() {
        super.onStop();
        // A copy, so a callback may remove itself.
        for (Runnable callback : new ArrayList<>(lifecycleCallbacks)) {
            callback.run();
        }
    }
}
