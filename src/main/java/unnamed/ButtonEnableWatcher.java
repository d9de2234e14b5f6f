package unnamed;

import android.text.Editable;
import android.view.View;

/**
 * Keeps a button in step with a text field. kind 1 enables the button exactly while the text is
 * not blank; any other kind enables it while the text is not empty.
 */
public final class ButtonEnableWatcher extends AfterTextWatcher {
    public final View button;
    public final byte kind;

    public ButtonEnableWatcher(View button, byte kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.kind == 1) {
            this.button.setEnabled(s != null && !StringSearch.isBlank(s));
        } else {
            this.button.setEnabled(s != null && s.length() > 0);
        }
    }
}
