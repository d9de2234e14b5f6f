package unnamed;

import androidx.media3.common.util.Util;

/** The play button rules of media3's Util, for the app's player. */
public final class PlayerUtil {
    private PlayerUtil() {
    }

    /** Whether the play/pause button shows "play": no player, paused, idle or ended (or suppressed, when asked). */
    public static boolean shouldShowPlayButton(PlayerHandle player, boolean playIfSuppressed) {
        return Util.shouldShowPlayButton(player == null ? null : ((PlayerEngine) player).player, playIfSuppressed);
    }

    /** Plays: prepares an idle player, goes back to the start of an ended one, then plays. */
    public static boolean handlePlayButtonAction(PlayerHandle player) {
        return Util.handlePlayButtonAction(player == null ? null : ((PlayerEngine) player).player);
    }
}
