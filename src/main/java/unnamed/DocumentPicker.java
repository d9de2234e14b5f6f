package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts a system request (permission, activity for result) from an activity and hands its result
 * to a callback once; each request registers under its own key and unregisters when answered.
 */
public final class DocumentPicker {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private DocumentPicker() {
    }

    public static void request(ComponentActivity activity, RequestKind kind, Object input, ReplaceFunction callback) {
        start(activity, kind, input, callback);
    }

    public static void request(ComponentActivity activity, RequestKind kind, Object input, ResultCallback callback) {
        start(activity, kind, input, callback::invoke);
    }

    /** Same as request; the name its picker callers use. */
    public static void launch(ComponentActivity activity, RequestKind kind, Object input, ReplaceFunction callback) {
        start(activity, kind, input, callback);
    }

    private static void start(ComponentActivity activity, RequestKind kind, Object input, ReplaceFunction callback) {
        final ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("document_picker#" + nextKey.getAndIncrement(), kind.createContract(), result -> {
            launcher[0].unregister();
            callback.invoke(result);
        });
        launcher[0].launch(input);
    }
}
