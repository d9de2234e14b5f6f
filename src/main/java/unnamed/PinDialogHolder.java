package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

/**
 * The state of a PIN dialog while it is shown (TaskRunnable2 kind 23 handles each submitted PIN):
 * setting a PIN (enter it twice) or checking one against the PIN store, the views it shows and the
 * callbacks of its results.
 */
public final class PinDialogHolder {
    public final Context context;
    public final PinDialog dialog;
    /** Where the entered digits go. */
    public final EditText inputView;
    /** What the dialog asks for. */
    public final TextView promptView;
    /** Mismatch, wrong PIN and lockout messages. */
    public final TextView messageView;
    /** True while a new PIN is set, false when one is checked. */
    public final boolean settingPin;
    public final CharSequenceSource pinStore;
    /** Told the new PIN once it was entered twice the same; may be null. */
    public MultiActionCallback onPinSet;
    /** Told TRUE when the PIN checked was right; may be null. */
    public ResultCallback onResult;
    /** The first entry of a new PIN, null until it is entered. */
    public String firstEntry;
    /** Set once the dialog has its result; later submissions are ignored. */
    public boolean finished;

    public PinDialogHolder(PinDialog dialog, EditText inputView, TextView promptView, TextView messageView,
                           boolean settingPin, CharSequenceSource pinStore) {
        this.context = dialog.getContext();
        this.dialog = dialog;
        this.inputView = inputView;
        this.promptView = promptView;
        this.messageView = messageView;
        this.settingPin = settingPin;
        this.pinStore = pinStore;
    }

    public final void clearInput() {
        inputView.setText("");
    }

    /** Asks for the PIN, or to repeat it once the first entry of a new PIN is made. */
    public final void updatePrompt() {
        promptView.setText(settingPin && firstEntry != null ? R.string.pin_repeat_title : R.string.pin_enter_title);
    }

    /** Tells that the PIN cannot be entered for delayMs more (shown in whole seconds, rounded up). */
    public final void showLockout(long delayMs) {
        messageView.setText(context.getString(R.string.pin_locked_s, (delayMs + 999) / 1000));
    }
}
