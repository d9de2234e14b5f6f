package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

/**
 * The button of a dialog that opens a link: kind 3 starts intent from activity (the "open in
 * another app" question), kind 4 hands url to callback (the notice dialog's open button).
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

    @Override
    public final void onClick(DialogInterface dialog, int which) {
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
