package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

/**
 * Clicks on the buttons of the player's error overlay. Kind 0 (Back): closes the player. Kind 1
 * (other app): opens the playing media in another app.
 */
public final class ClickAction implements View.OnClickListener {
    public final byte kind;
    public final PlayerScreenView view;

    public ClickAction(PlayerScreenView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        PlayerScreenView view = this.view;
        if (this.kind == 0) {
            view.closePlayer(CloseReason.BACK);
            return;
        }
        PlaybackState state = (PlaybackState) view.playerManager.playback.state.getValue();
        // Without playback there is nothing to hand over.
        if (state != null) {
            new OpenAction(view, state, (byte) 0).now();
        }
    }
}
