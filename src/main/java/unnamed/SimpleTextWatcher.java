package unnamed;

import android.text.Editable;

import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneFindBar;

/**
 * Text watcher acting after each change; kind 4: the bookmarks search field, whose text becomes the
 * navigator's search query; kind 5: the phone find bar's query, searched in the page unless the bar
 * is setting the text itself (active) or has no callback.
 */
public final class SimpleTextWatcher extends AfterTextWatcher {
    public final byte kind;
    public final Object target;

    public SimpleTextWatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 4: {
                BookmarksController navigator = ((PhoneBookmarksView) this.target).navigator;
                if (navigator != null) {
                    navigator.updateSearch(s.toString());
                }
                return;
            }
            default: {
                PhoneFindBar bar = (PhoneFindBar) this.target;
                FindBarListener listener = bar.callback;
                if (bar.active || listener == null) {
                    return;
                }
                ((BrowserUiBridge) listener).owner.finder.find(s.toString());
                return;
            }
        }
    }
}
