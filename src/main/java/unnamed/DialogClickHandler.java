/*
 * Dialog button listener whose kind is 0 when built with no arguments and 1 when built with a
 * DialogHost; the constructor keeps no reference to that host.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;

    private void onNeutralClick(DialogInterface dialog, int which) {

    }

    private void onNegativeClick(DialogInterface dialog, int which) {

    }

    public void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
    }

    public DialogClickHandler() {
        kind = 0;
    }

    public DialogClickHandler(DialogHost owner) {
        kind = 1;
    }
}
