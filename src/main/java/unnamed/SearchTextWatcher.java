package unnamed;

import android.text.Editable;

import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

/** Search field of the phone history (kind 6): each change filters the list by the new text. */
public final class SearchTextWatcher extends AfterTextWatcher {
    public final PhoneHistoryView view;
    public final byte kind;

    public SearchTextWatcher(PhoneHistoryView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable s) {
        HistoryNavigator navigator = this.view.navigator;
        if (navigator == null) {
            Globals.throwUninitialized("navigator");
            throw null;
        }
        navigator.search(s.toString());
    }
}
