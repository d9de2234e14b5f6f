package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.view.TvFindBarView;

/** Second try to open the soft keyboard on the TV find bar's query, posted after the focus change. */
public final class ShowKeyboardRunnable implements Runnable {
    public final byte kind;
    public final TvFindBarView bar;
    public final InputMethodManager imm;

    public ShowKeyboardRunnable(TvFindBarView bar, InputMethodManager imm, byte kind) {
        this.kind = kind;
        this.bar = bar;
        this.imm = imm;
    }

    @Override
    public final void run() {
        // 1 is SHOW_IMPLICIT, as in the first try.
        this.imm.showSoftInput((EditText) this.bar.views.query, 1);
    }
}
