package unnamed;

import android.content.DialogInterface;

/** A button of the key capture dialog: kind 0 clears the action's keys, kind 1 puts back its default keys. */
public final class KeyDialogClickListener implements DialogInterface.OnClickListener {
    public final KeyCaptureDialog dialog;
    public final byte kind;

    public KeyDialogClickListener(KeyCaptureDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        KeyBindingStore store = dialog.keyBindings;
        SettingTarget target = dialog.settingsTarget;
        if (kind == 0) {
            store.saveBindings(target, new java.util.ArrayList<>());
        } else {
            store.saveBindings(target, store.loadBindings(target));
        }
    }
}
