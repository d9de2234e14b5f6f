package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's update check, kept once per process by InstanceCache. The feed is a JSON object
 * {versionCode, versionName, url} at the address of the setting update_feed_url; a newer version
 * is offered in a dialog whose Open button opens its url.
 */
public final class UpdateViewModel extends CachedInstance {
    public final UpdateChecker updateChecker = new UpdateChecker();

    /** Asks the feed off the main thread; quiet: a failed check or no newer version shows nothing. */
    public final void checkUpdate(MainActivity activity, boolean quiet) {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.updateChecker.prefs = prefs;
        String feed = prefs.getString("update_feed_url", "");
        if (feed == null || feed.isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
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
                return;
            }
            String name = info.optString("versionName", String.valueOf(offered));
            main.post(() -> {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(R.string.update_available)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.open, (dialog, which) ->
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                builder.params.message = name;
                builder.show();
            });
        }).start();
    }

    /** Whether a check is due: automatic checks on (auto_update) and none in the last day. */
    public static final class UpdateChecker {
        public SharedPreferences prefs;

        public final boolean shouldCheck() {
            SharedPreferences p = this.prefs;
            if (p == null) {
                // not read yet: the first check reads the settings
                return true;
            }
            return p.getBoolean("auto_update", true)
                    && System.currentTimeMillis() - p.getLong("update_checked_at", 0) >= 24L * 60 * 60 * 1000;
        }
    }
}
