package unnamed;

import android.content.DialogInterface;

import com.sylador.tvwebbrowser.activity.main.MainActivity;

/**
 * Runs when a dialog closes, however it closes: kind 0 lets the main screen show its next "open
 * in another app" question; kind 3 closes a settings item's dialog (SettingsScreenListener), which
 * tells nothing more; kind 4 answers the confirm dialog's callback with false (a first
 * answer from a button wins, see DialogActions kind 18).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final byte kind;

    public DismissListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.kind == 0) {
            ((MainActivity) this.owner).externalAppDialog = null;
            return;
        }
        if (this.kind == 3) {
            return;
        }
        ((ResultCallback) this.owner).invoke(Boolean.FALSE);
    }
}
