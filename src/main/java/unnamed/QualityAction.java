package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Runs the option chosen in a track section of the player menu (called with its position):
 * NoTrackAction lets the player choose, QualitySelection plays one track, TrackSelectAction a
 * whole group, SubtitleOffAction turns the text tracks off.
 */
public final class QualityAction implements ResultCallback {
    public final PlayerScreenView screen;
    /** Track type of the section (1 audio, 2 video, 3 text). */
    public final int trackType;
    /** TrackOption items of the section. */
    public final List options;

    public QualityAction(PlayerScreenView screen, int trackType, List options) {
        this.screen = screen;
        this.trackType = trackType;
        this.options = options;
    }

    @Override
    public Object invoke(Object p) {
        TrackOption option = (TrackOption) this.options.get(((Number) p).intValue());
        Player player = this.screen.playerManager.player;
        if (player != null) {
            player.setTrackSelectionParameters(apply(player.getTrackSelectionParameters(), this.trackType, option.action));
        }
        return Unit.INSTANCE;
    }

    /** The parameters with the choice applied to tracks of the given type; any earlier choice of that type is dropped. */
    public static TrackSelectionParameters apply(TrackSelectionParameters parameters, int trackType, Object action) {
        TrackSelectionParameters.Builder builder = parameters.buildUpon().clearOverridesOfType(trackType);
        if (action instanceof SubtitleOffAction) {
            return builder.setTrackTypeDisabled(trackType, true).build();
        }
        builder.setTrackTypeDisabled(trackType, false);
        if (action instanceof QualitySelection) {
            QualitySelection selection = (QualitySelection) action;
            builder.addOverride(new TrackSelectionOverride(selection.group.mediaGroup, selection.trackIndex));
        } else if (action instanceof TrackSelectAction) {
            TrackType group = ((TrackSelectAction) action).group;
            ArrayList indices = new ArrayList(group.length);
            for (int i = 0; i < group.length; i++) {
                indices.add(i);
            }
            builder.addOverride(new TrackSelectionOverride(group.mediaGroup, indices));
        }
        return builder.build();
    }
}
