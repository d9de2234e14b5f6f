package unnamed;

import android.text.Editable;

import com.sylador.tvwebbrowser.activity.main.view.TvFindBarView;

/** Passes the TV find bar's typed query to its callback, unless the bar is setting the text itself. */
public final class FindBarTextWatcher extends AfterTextWatcher {
    public final byte kind;
    public final TvFindBarView bar;

    public FindBarTextWatcher(TvFindBarView bar, byte kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TvFindBarView bar = this.bar;
        TvFindBarCallback callback = bar.callback;
        if (bar.ignoreTextChanges || callback == null) {
            return;
        }
        callback.onQueryChanged(s.toString());
    }
}
