/*
 * Applies a choice that the player screen makes by index, with kind picking the setting: 0 sets
 * playback speed and any other value sets repeat mode. Both branches skip the player when
 * PlayerManager has none, and both return Unit.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import kotlin.Unit;

public final class PlaybackControlAction implements ResultCallback {
    public final byte kind;
    public final PlayerScreenView view;

    public PlaybackControlAction(PlayerScreenView playerScreenView, byte b) {
        this.kind = b;
        this.view = playerScreenView;
    }

    @Override // unnamed.ResultCallback
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        PlayerScreenView playerScreenView = this.view;
        // Both branches need the argument to be an Integer; any other type fails this cast.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                PlayerManager speedController = playerScreenView.playerManager;
                // The argument indexes TrackUtils.SPEEDS. An out-of-range index throws before
                // the player is touched.
                float speed = ((Number) TrackUtils.SPEEDS.get(intValue)).floatValue();
                MediaPlayer speedPlayer = speedController.player;
                if (speedPlayer != null) {
                    PlaybackParameters current = speedPlayer.getPlaybackParameters();
                    // Only the speed changes; the current pitch is copied into the new parameters.
                    speedPlayer.setPlaybackParameters(new PlaybackParameters(speed, current.pitch));
                }
                return unit;
            default:
                PlayerManager mediaPlayerController = playerScreenView.playerManager;
                int mode = 1;
                // Only index 1 maps to repeat mode 1; every other index maps to 0.
                if (intValue != 1) {
                    mode = 0;
                }
                MediaPlayer player = mediaPlayerController.player;
                if (player != null) {
                    player.setRepeatMode(mode);
                }
                return unit;
        }
    }
}
