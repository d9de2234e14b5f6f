package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Content of a BaseAlertDialog: the message and up to three buttons (DialogInterface.BUTTON_NEUTRAL,
 * NEGATIVE and POSITIVE, in that order from the left). A button click tells its listener, then
 * dismisses the dialog.
 */
public final class DialogController {
    public final Dialog dialog;
    public CharSequence message;
    /** The shown message; null before installContent. */
    public TextView messageView;
    private final SparseArray<Object[]> buttons = new SparseArray<>();

    public DialogController(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        buttons.put(which, new Object[]{text, listener});
    }

    /** Sets the dialog's view: the message above a row of the buttons set. */
    public final void installContent() {
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * dialog.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding / 2, padding, padding / 2);
        messageView = new TextView(dialog.getContext());
        messageView.setText(message);
        root.addView(messageView);
        LinearLayout row = new LinearLayout(dialog.getContext());
        row.setGravity(Gravity.END);
        for (int which : new int[]{DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            Object[] button = buttons.get(which);
            if (button != null) {
                Button view = new Button(dialog.getContext());
                view.setId(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1
                        : which == DialogInterface.BUTTON_NEGATIVE ? android.R.id.button2 : android.R.id.button3);
                view.setText((CharSequence) button[0]);
                view.setOnClickListener(v -> {
                    DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) button[1];
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                });
                row.addView(view);
            }
        }
        root.addView(row);
        dialog.setContentView(root);
    }
}
