package unnamed;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Player;

/**
 * Clicks on the leading rows of the player's track lists and on the speed list's rows (like the
 * row listeners of media3's PlayerControlView). Kind 6: the audio list's "auto" lets the player
 * choose the audio; kind 8: the subtitle list's "none" turns all text tracks off, forced ones too
 * (both as the player menu's QualityAction does); a speed list row sets the speed of its position.
 * Each closes the settings popup.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int kind;
    /** The speed list's row. */
    public final int position;

    public OptionClickListener(TrackSelectionAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
        this.position = -1;
    }

    public OptionClickListener(SubSettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.kind = -1;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter instanceof SubSettingsAdapter) {
            SubSettingsAdapter speeds = (SubSettingsAdapter) this.adapter;
            PlayerControlsView view = (PlayerControlsView) speeds.host;
            if (this.position != speeds.selectedIndex) {
                view.setPlaybackSpeed(speeds.values[this.position]);
            }
            view.settingsWindow.dismiss();
            return;
        }
        PlayerControlsView view = (PlayerControlsView) ((TrackSelectionAdapter) this.adapter).host;
        PlayerEngine engine = (PlayerEngine) view.player;
        if (engine == null || !engine.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            return;
        }
        engine.player.setTrackSelectionParameters(this.kind == 6
                ? QualityAction.apply(engine.player.getTrackSelectionParameters(), C.TRACK_TYPE_AUDIO, NoTrackAction.INSTANCE)
                : QualityAction.apply(engine.player.getTrackSelectionParameters(), C.TRACK_TYPE_TEXT, SubtitleOffAction.INSTANCE));
        view.settingsWindow.dismiss();
    }
}
