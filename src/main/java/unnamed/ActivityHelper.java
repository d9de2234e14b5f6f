package unnamed;

import android.app.Activity;

import com.sylador.tvwebbrowser.TVBro;

/**
 * The user's answer to the permission a download (by its id) waits for (PermissionRequestAction).
 * The downloads table is written off the main thread.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Granted: the download waits paused (status 2), to be resumed from the downloads list. */
    public static void onGranted(Activity activity, long id) {
        new Thread(() -> TVBro.instance.database.downloadsDao().setStatus(id, 2, null, null)).start();
    }

    /** Denied: the file cannot be written, so the download ends as failed. */
    public static void onDenied(Activity activity, long id) {
        new Thread(() -> TVBro.instance.database.downloadsDao().markInterrupted(id, "Permission denied", null)).start();
    }
}
