package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

/**
 * Keyboard action of the phone history search field (kind 4): search or done closes the keyboard;
 * the list already follows the text.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final PhoneHistoryView view;
    public final byte kind;

    public EditorActionListener(PhoneHistoryView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            this.view.hideKeyboard();
            return true;
        }
        return false;
    }
}
