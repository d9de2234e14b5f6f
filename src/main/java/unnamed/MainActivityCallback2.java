/*
 * Routes one result to a MainActivity action, chosen by the kind byte set at construction. Kind 0
 * reloads the current tab when local network access is granted and shows a toast when it is
 * denied. Kind 1 reloads on a mode mismatch, kind 2 resets kids-mode preferences and may switch
 * mode, and kind 3 hands a download to the shell. Any other kind toggles the window's
 * keep-screen-on flag. Each branch casts the argument to the type it expects and returns Unit.
 */
package unnamed;

import android.widget.Toast;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import kotlin.Unit;

public final class MainActivityCallback2 implements ResultCallback {

    /**
     * Selects the branch in invoke; every value above 3 falls to the keep-screen-on branch.
     */
    public final byte kind;

    public final MainActivity activity;

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                boolean granted = (Boolean) obj;
                if (granted) {
                    TabMenuItem tabMenuItem = activity.getBrowserScreen().tabsManager.currentTab;
                    // With no current tab nothing is loaded, even when access is granted.
                    if (tabMenuItem != null) {
                        activity.loadUrl(tabMenuItem.getUrl());
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.local_network_access_denied), Toast.LENGTH_LONG).show();
                }
                return unit;
            }
            case 1: {
                boolean enabled = (Boolean) obj;
                // Reloads only when the activity is live and unlocked and the flag disagrees with
                // the mode. enabled true triggers it in KIDS mode, and enabled false triggers it
                // in any other mode.
                if (!activity.isFinishing() && !activity.isLocked && enabled != (activity.currentMode != ActivityMode.KIDS)) {
                    activity.reload();
                }
                return unit;
            }
            case 2: {
                boolean active = (Boolean) obj;
                if (active) {
                    // Writes kids_active as "0" and main_left_at as null in one putAll before the
                    // mode is re-resolved.
                    activity.getPreferences().prefs.putAll(MapUtils.mapOf(new GroupSnapshot("kids_active", "0"), new GroupSnapshot("main_left_at", null)));
                    if (!activity.isLocked) {
                        ActivityMode resolvedMode = activity.resolveMode();
                        if (resolvedMode != activity.currentMode) {
                            activity.switchMode(resolvedMode, null);
                        }
                    }
                }
                return unit;
            }
            case 3: {
                DownloadItem downloadItem = (DownloadItem) obj;
                Shell downloadShell = activity.shell;
                // The shell must be set before a download arrives; otherwise this branch ends in
                // an error.
                if (downloadShell == null) {
                    Preconditions.throwUninitialized("shell");
                    throw null;
                }
                downloadShell.handleDownload(downloadItem);
                return unit;
            }
            default: {
                boolean keepScreenOn = (Boolean) obj;
                if (keepScreenOn) {
                    // 128 is the window flag that keeps the screen on while this window is
                    // visible.
                    activity.getWindow().addFlags(128);
                } else {
                    activity.getWindow().clearFlags(128);
                }
                return unit;
            }
        }
    }

    public MainActivityCallback2(MainActivity mainActivity, byte b) {
        this.kind = b;
        this.activity = mainActivity;
    }
}
