package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import org.json.JSONObject;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's update check, kept once per process by InstanceCache. The feed is a JSON object
 * {versionCode, versionName, url} at the address of the setting update_feed_url; a newer version
 * is offered in a dialog whose Download button downloads its file and hands it to the installer.
 */
public final class UpdateViewModel extends CachedInstance {
    public final UpdateChecker updateChecker = new UpdateChecker();

    /**
     * Asks the feed off the main thread. quiet (the check when the main screen starts): a failed check or no newer
     * version shows nothing; else each says so.
     */
    public final void checkUpdate(MainActivity activity, boolean quiet) {
        SharedPreferences prefs = this.updateChecker.prefs();
        String feed = prefs.getString("update_feed_url", "");
        Handler main = new Handler(Looper.getMainLooper());
        Runnable failed = () -> {
            if (!quiet) {
                main.post(() -> Toast.makeText(activity, R.string.update_check_failed, Toast.LENGTH_LONG).show());
            }
        };
        if (feed == null || feed.isEmpty()) {
            failed.run();
            return;
        }
        new Thread(() -> {
            JSONObject info;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(feed).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    info = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                } finally {
                    connection.disconnect();
                }
                prefs.edit().putLong("update_checked_at", System.currentTimeMillis()).apply();
            } catch (Exception e) {
                Log.w("UpdateCheck", "No update feed at " + feed, e);
                failed.run();
                return;
            }
            long installed;
            try {
                installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
            } catch (Exception e) {
                installed = 0;
            }
            long offered = info.optLong("versionCode", 0);
            String url = info.optString("url", "");
            if (offered <= installed || url.isEmpty()) {
                if (!quiet) {
                    main.post(() -> Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_LONG).show());
                }
                return;
            }
            String name = info.optString("versionName", String.valueOf(offered));
            main.post(() -> {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(R.string.update_available)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.update_download, (dialog, which) -> download(activity, url));
                builder.params.message = name;
                builder.show();
            });
        }).start();
    }

    /**
     * Downloads the offered file into the cache (updates/) with a progress bar (DownloadFileCoroutine.kt), then hands
     * it to the package installer; a failed download says why (a toast) and installs nothing.
     */
    private static void download(MainActivity activity, String url) {
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        Dialog progress = new AlertDialogBuilder(activity).setTitle(R.string.update_downloading).setView(bar).show();
        File file = new File(activity.getCacheDir(), "updates/" + new File(String.valueOf(Uri.parse(url).getLastPathSegment())).getName());
        file.getParentFile().mkdirs();
        Ref.ObjectRef<File> target = new Ref.ObjectRef<>();
        target.element = file;
        Ref.LongRef nextProgressUpdate = new Ref.LongRef();
        Ref.BooleanRef finished = new Ref.BooleanRef();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> DownloadFileCoroutineKt.downloadFile(scope, new DownloadRequest(url), target,
                        nextProgressUpdate, finished, activity, bar, continuation))
                .invokeOnCompletion(cause -> {
                    activity.runOnUiThread(() -> {
                        progress.dismiss();
                        if (finished.element) {
                            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updates", file);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        }
                    });
                    return kotlin.Unit.INSTANCE;
                });
    }

    /** Whether a check is due: automatic checks on (auto_update) and none in the last day. */
    public static final class UpdateChecker {
        /** The app's settings (the app's own, as the instance outlives the screens). */
        public final SharedPreferences prefs() {
            Context app = com.sylador.tvwebbrowser.TVBro.instance;
            return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }

        public final boolean shouldCheck() {
            SharedPreferences p = prefs();
            return p.getBoolean("auto_update", true)
                    && System.currentTimeMillis() - p.getLong("update_checked_at", 0) >= 24L * 60 * 60 * 1000;
        }
    }
}
