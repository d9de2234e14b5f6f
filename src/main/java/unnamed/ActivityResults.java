package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts a request for a result from an activity and hands the result to a callback once; each
 * request registers under its own key and unregisters when answered.
 */
public final class ActivityResults {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private ActivityResults() {
    }

    public static void launch(ComponentActivity activity, ResultContract contract, Object input, ResultCallback callback) {
        final ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("activity_result#" + nextKey.getAndIncrement(), contract.createContract(), result -> {
            launcher[0].unregister();
            callback.invoke(result);
        });
        launcher[0].launch(input);
    }
}
