package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import kotlin.Unit;

/**
 * Choices of the player menu's speed and repeat pages, given the chosen position. Kind 0: the
 * position indexes TrackUtils.SPEEDS and sets that speed, keeping the pitch. Kind 1: position 1
 * repeats the media (media3 REPEAT_MODE_ONE), any other turns repeat off.
 */
public final class SpeedAction implements ResultCallback {
    public final byte kind;
    public final PlayerScreenView view;

    public SpeedAction(PlayerScreenView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int position = ((Integer) obj).intValue();
        MediaPlayer player = this.view.playerManager.player;
        if (this.kind == 0) {
            // An out-of-range position throws before the player is touched.
            float speed = ((Number) TrackUtils.SPEEDS.get(position)).floatValue();
            if (player != null) {
                player.setPlaybackSpeed(speed);
            }
            return Unit.INSTANCE;
        }
        if (player != null) {
            player.setRepeatMode(position == 1 ? 1 : 0);
        }
        return Unit.INSTANCE;
    }
}
