package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView;

/**
 * Clicks on the send screen, by kind: 0 (back button) closes it; 1 (new link) restarts the send
 * session, which publishes a fresh token and so a new link.
 */
public final class SendScreenClickListener implements View.OnClickListener {
    public final TvSendScreenView view;
    public final byte kind;

    public SendScreenClickListener(TvSendScreenView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        if (this.kind == 0) {
            this.view.hide();
            return;
        }
        MainViewCallback callback = this.view.callback;
        if (callback == null) {
            Checks.throwUninitialized("callback");
            throw null;
        }
        SendSession session = callback.holder.sendSession;
        // The old server is retired, not shut down, so a sender still on the old link can finish.
        session.stop(false);
        session.start();
    }
}
