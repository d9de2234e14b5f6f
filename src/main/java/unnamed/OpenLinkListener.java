package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

/**
 * The button of a dialog that opens a link: kind 3 starts intent from activity (the "open in
 * another app" question), kind 4 hands url to callback (the notice dialog's open button), kind 8
 * closes the direct navigation mode explanation, which is not shown again when its checkbox is ticked.
 */
public final class OpenLinkListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public OpenLinkListener(Activity activity, Intent intent, byte kind) {
        this.owner = activity;
        this.target = intent;
        this.kind = kind;
    }

    public OpenLinkListener(ResultCallback callback, String url, byte kind) {
        this.owner = callback;
        this.target = url;
        this.kind = kind;
    }

    public OpenLinkListener(android.widget.CheckBox checkbox, com.sylador.tvwebbrowser.activity.main.view.CursorMenuView menu,
                            OpenLinkSettings settings) {
        this.owner = settings;
        this.target = checkbox;
        this.kind = 8;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 8) {
            if (((android.widget.CheckBox) this.target).isChecked()) {
                ((OpenLinkSettings) this.owner).setInfoShown(false);
            }
            return;
        }
        if (this.kind == 3) {
            try {
                ((Activity) this.owner).startActivity((Intent) this.target);
            } catch (Exception e) {
                // The app may have gone since the question was asked.
                Log.e("OpenLinkListener", "start: ", e);
            }
            return;
        }
        ((ResultCallback) this.owner).invoke(this.target);
    }
}
