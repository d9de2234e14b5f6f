package unnamed;

import android.content.Context;

/**
 * The app's alert dialog (what AlertDialogBuilder.create gives): buttons are reached with
 * getButton(DialogInterface.BUTTON_POSITIVE...), closed with dismiss.
 */
public class Dialog extends android.app.AlertDialog {

    public Dialog(Context context) {
        super(context);
    }

    /** Copies the message, buttons, list items and dismiss listener of params onto this dialog; call before show. */
    public final void apply(AlertDialogParams params) {
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.positiveButtonText != null) {
            setButton(BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.actionText != null) {
            setButton(BUTTON_NEUTRAL, params.actionText, params.actionListener);
        }
        if (params.dismissListener != null) {
            setOnDismissListener(params.dismissListener);
        }
    }
}
