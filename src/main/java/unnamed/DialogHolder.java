package unnamed;

import android.app.Dialog;

/** Holds the dialog that list item clicks are reported to and dismiss. */
public final class DialogHolder {
    public final Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
