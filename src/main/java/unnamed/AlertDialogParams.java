package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** What an alert dialog is built from: texts, buttons, list items and their listeners. */
public final class AlertDialogParams {
    public final Context context;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    /** A third, neutral button. */
    public CharSequence actionText;
    public DialogInterface.OnClickListener actionListener;
    public DialogInterface.OnDismissListener dismissListener;
    public CharSequence[] items;
    /** Told the index of a clicked list item. */
    public DialogInterface.OnClickListener itemsListener;
    /** Checked marks of a multi-choice list; null when nothing is preset. */
    public boolean[] checkedItems;
    /** Preselected index of a single-choice list; -1 for none. */
    public int checkedItem = -1;
    /** True for a single-choice list, which stays open when an item is clicked. */
    public boolean checkedItemEnabled;

    public AlertDialogParams(Context context) {
        this.context = context;
    }
}
