package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;

/** Click listener of the phone settings view: kind 0 is the back button, kind 1 the restart button. */
public final class SettingsClickListener implements View.OnClickListener {
    public final byte kind;
    public final PhoneSettingsView view;

    public SettingsClickListener(PhoneSettingsView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            // Same as a back press: up one level, or hide the view at the top level.
            view.backCallback.onBackPressed();
        } else {
            restartApp(view.getContext());
        }
    }

    /** Starts the app's launcher activity in a new task and ends this process, so changed settings apply. */
    public static void restartApp(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            ComponentName component = launch.getComponent();
            context.startActivity(Intent.makeRestartActivityTask(component));
        }
        Runtime.getRuntime().exit(0);
    }
}
