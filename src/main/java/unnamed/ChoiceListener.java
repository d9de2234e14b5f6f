package unnamed;

import android.content.DialogInterface;

/** An item of a single-choice dialog (kind 2): closes the dialog and hands the item's index to the function. */
public final class ChoiceListener implements DialogInterface.OnClickListener {
    public final ReplaceFunction function;
    public final byte kind;

    public ChoiceListener(ReplaceFunction function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.function.invoke(Integer.valueOf(which));
    }
}
