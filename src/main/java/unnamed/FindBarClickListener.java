/*
 * One click listener class for the phone find bar's buttons, with the action byte choosing the
 * behavior: 0 calls findNext(false), 1 calls findNext(true), and any other value stops the find.
 * Each path does nothing when the bar has no callback and assumes the callback is a
 * BrowserUiBridge.
 */
package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.PhoneFindBar;

public final class FindBarClickListener implements View.OnClickListener {
    public final byte action;
    public final PhoneFindBar bar;

    public FindBarClickListener(PhoneFindBar phoneFindBar, byte b) {
        this.action = b;
        this.bar = phoneFindBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneFindBar phoneFindBar = this.bar;
        // The action is fixed at construction, so each button needs its own instance with its own
        // byte.
        switch (this.action) {
            case 0:
                // The callback is read at click time, so one set after this listener was created
                // is still used.
                FindBarListener listener = phoneFindBar.callback;
                if (listener != null) {
                    ((BrowserUiBridge) listener).owner.finder.findNext(false);
                    return;
                }
                return;
            case 1:
                FindBarListener listener2 = phoneFindBar.callback;
                if (listener2 != null) {
                    ((BrowserUiBridge) listener2).owner.finder.findNext(true);
                    return;
                }
                return;
            default:
                FindBarListener listener3 = phoneFindBar.callback;
                if (listener3 != null) {
                    ((BrowserUiBridge) listener3).owner.finder.stopFind();
                    return;
                }
                return;
        }
    }
}
