package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.TvFindBarView;

/**
 * Buttons of the TV find bar: kind 0 voice input, 1 previous match, 2 next match, any other value
 * closes find mode. Nothing happens without a callback.
 */
public final class FindClickListener implements View.OnClickListener {
    public final byte kind;
    public final TvFindBarView bar;

    public FindClickListener(TvFindBarView bar, byte kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        TvFindBarCallback callback = this.bar.callback;
        if (callback == null) {
            return;
        }
        switch (this.kind) {
            case 0:
                callback.onVoiceClicked();
                return;
            case 1:
                callback.onFindNext(false);
                return;
            case 2:
                callback.onFindNext(true);
                return;
            default:
                this.bar.hideKeyboard();
                callback.onFindClosed();
                return;
        }
    }
}
