package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

/**
 * The dialog the parental PIN is entered in; its views and state are kept by a PinDialogHolder.
 * With settingPin a new PIN is entered twice and handed to callback (a MultiActionCallback);
 * otherwise the PIN is checked against pinStore and callback is told TRUE when it was right. Each
 * entered PIN goes to TaskRunnable2 kind 23.
 */
public class PinDialog extends Dialog {
    public final PinDialogHolder holder;

    public PinDialog(Context context, String title, boolean settingPin, CharSequenceSource pinStore, ResultCallback callback) {
        super(context);
        setTitle(title);
        setContentView(R.layout.dialog_pin);
        EditText input = findViewById(R.id.etPin);
        holder = new PinDialogHolder(this, input, (TextView) findViewById(R.id.tvPinPrompt),
                (TextView) findViewById(R.id.tvPinMessage), settingPin, pinStore);
        if (settingPin) {
            holder.onPinSet = (MultiActionCallback) callback;
        } else {
            holder.onResult = callback;
        }
        holder.updatePrompt();
        findViewById(R.id.btnPinOk).setOnClickListener(v -> submit());
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
        // A cancelled entry tells its callback: a null PIN (nothing is stored) or FALSE.
        setOnCancelListener(d -> {
            if (!holder.finished) {
                holder.finished = true;
                if (holder.onPinSet != null) {
                    holder.onPinSet.invoke(null);
                }
                if (holder.onResult != null) {
                    holder.onResult.invoke(Boolean.FALSE);
                }
            }
        });
    }

    /** Hands the entered PIN to the dialog's state (kind 23). */
    public final void submit() {
        new TaskRunnable2(holder, holder.inputView.getText().toString(), (byte) 23).run();
    }
}
