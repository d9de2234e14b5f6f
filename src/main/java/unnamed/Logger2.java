package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.List;

/**
 * Static helpers for logging, colors, permissions, keys and dates.
 */
public class Logger2 {

    /**
     * Opens the system installer for the finished download item (an APK). A plain file path can be
     * handed over only before API 24; on failure a warning is logged.
     */
    public static void installApk(Context context, DownloadItem item) {
        String path = item.getFilepath();
        android.net.Uri uri = path.startsWith("/") ? android.net.Uri.fromFile(new java.io.File(path)) : android.net.Uri.parse(path);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("Downloads", "Can not install " + path, e);
        }
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * Start of the local calendar day that contains timeMillis.
     */
    public static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Loads a color state list resource, with AppCompat's support for theme attributes; null when
     * it cannot be loaded.
     */
    public static ColorStateList getColorStateList(Context context, int resourceId) {
        return AppCompatResources.getColorStateList(context, resourceId);
    }

    /**
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * A live view of list with function applied to each element on every read.
     */
    public static List transform(List list, ItemFunction function) {
        return new TransformedList(list, function);
    }

    public static boolean isModifierKey(int keyCode) {
        return KeyEvent.isModifierKey(keyCode);
    }

    /**
     * Shows dialog as a confirm dialog: the positive button answers true to actions, cancel and any
     * other way of closing it answer false (actions keeps only the first answer).
     */
    public static void showDialog(Context context, DialogSpec dialog, DialogActions actions) {
        new android.app.AlertDialog.Builder(context)
                .setTitle(dialog.title)
                .setMessage(dialog.message)
                .setPositiveButton(dialog.positiveText, (d, which) -> actions.invoke(Boolean.TRUE))
                .setNegativeButton(android.R.string.cancel, (d, which) -> actions.invoke(Boolean.FALSE))
                .setOnDismissListener(d -> actions.invoke(Boolean.FALSE))
                .show();
    }
}
