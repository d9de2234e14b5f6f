package unnamed;

import androidx.media3.common.Player;

/**
 * Listens to a player's events; kind is the role the owner gives it. 0: listener of a
 * MediaPlayerController: after each batch of events the state is republished, and the
 * once-a-second progress updates run while the player plays. 1: a PlayerEngine's own listener on
 * its ExoPlayer, keeping the engine's state fields current (it is added before any other).
 */
public final class PlayerEventListener implements Player.Listener {
    public final Object owner;
    public final byte kind;

    public PlayerEventListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        switch (this.kind) {
            case 0: {
                MediaPlayerController controller = (MediaPlayerController) this.owner;
                controller.publishState();
                controller.handler.removeCallbacks(controller.progressRunnable);
                if (player.isPlaying()) {
                    controller.handler.post(controller.progressRunnable);
                }
                break;
            }
            case 1:
                ((PlayerEngine) this.owner).refreshState();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
