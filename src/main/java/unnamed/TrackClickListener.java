package unnamed;

import android.view.View;

import androidx.media3.common.Player;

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
        engine.player.setTrackSelectionParameters(QualityAction.apply(engine.player.getTrackSelectionParameters(),
                this.group.type, new QualitySelection(this.group, this.track.trackIndex)));
        ((PlayerControlsView) this.adapter.host).settingsWindow.dismiss();
    }
}
