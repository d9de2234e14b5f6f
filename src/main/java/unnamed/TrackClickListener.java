package unnamed;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import java.util.Collections;

/** A click on a track row of the player's track lists: plays that track of its group and closes the popup. */
public final class TrackClickListener implements View.OnClickListener {
    public final TrackSelectionAdapter adapter;
    public final PlayerHandle player;
    public final TrackType group;
    public final TrackEntry track;

    public TrackClickListener(TrackSelectionAdapter adapter, PlayerHandle player, TrackType group, TrackEntry track) {
        this.adapter = adapter;
        this.player = player;
        this.group = group;
        this.track = track;
    }

    @Override
    public final void onClick(View v) {
        PlayerEngine engine = (PlayerEngine) this.player;
        if (!engine.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            return;
        }
        TrackSelectionParameters parameters = engine.player.getTrackSelectionParameters();
        engine.player.setTrackSelectionParameters(parameters.buildUpon()
                .setOverrideForType(new TrackSelectionOverride(this.group.mediaGroup, Collections.singletonList(this.track.trackIndex)))
                .setTrackTypeDisabled(this.group.type, false).build());
        ((PlayerControlsView) this.adapter.host).settingsWindow.dismiss();
    }
}
