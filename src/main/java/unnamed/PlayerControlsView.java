package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;

/**
 * The TV player controls (like media3's PlayerControlView): transport buttons, position and
 * duration, and popups of the speeds, audio tracks and subtitles. ControlsListener takes the clicks,
 * the popup's dismissal and the player's events. These controls have no main settings list: speed,
 * audio and subtitles have buttons of their own, so settingsButton and settingsAdapter stay null.
 */
public final class PlayerControlsView extends StateUpdater {
    public final ControlsListener componentListener;
    public final ControlsLayoutManager layoutManager;
    public final View previousButton;
    public final View rewindButton;
    public final View playPauseButton;
    public final View fastForwardButton;
    public final View nextButton;
    public final View repeatToggleButton;
    public final View shuffleButton;
    public final View playbackSpeedButton;
    public final View audioTrackButton;
    public View settingsButton;
    public RecyclerView.Adapter settingsAdapter;
    public final TextView positionView;
    public final TextView durationView;
    public final RecyclerView settingsView;
    public final PopupWindow settingsWindow;
    public final SubSettingsAdapter playbackSpeedAdapter;
    public final TrackSelectionAdapter audioTrackAdapter;
    public final TrackSelectionAdapter textTrackAdapter;
    /** Runs update() again while the player plays. */
    public final DispatchRunnable updateProgressAction;
    public boolean showPlayButtonIfSuppressed = true;
    /** The repeat modes the repeat button goes through besides off: bit 0 one, bit 1 all. */
    public int repeatToggleModes;
    /** Whether the dismissal of the settings popup starts the hide timer again. */
    public boolean needToHideBars = true;

    public PlayerControlsView(Context context) {
        this(context, null);
    }

    public PlayerControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_player_controls, this);
        this.componentListener = new ControlsListener(this);
        this.layoutManager = new ControlsLayoutManager(this);
        this.previousButton = button(R.id.exo_prev);
        this.rewindButton = button(R.id.exo_rew);
        this.playPauseButton = button(R.id.exo_play_pause);
        this.fastForwardButton = button(R.id.exo_ffwd);
        this.nextButton = button(R.id.exo_next);
        this.repeatToggleButton = button(R.id.exo_repeat_toggle);
        this.shuffleButton = button(R.id.exo_shuffle);
        this.playbackSpeedButton = button(R.id.exo_playback_speed);
        this.audioTrackButton = button(R.id.exo_audio_track);
        this.toggleIcon = (ImageView) button(R.id.exo_subtitle);
        this.onIcon = context.getDrawable(R.drawable.exo_ic_subtitle_on);
        this.offIcon = context.getDrawable(R.drawable.exo_ic_subtitle_off);
        this.onDescription = context.getString(R.string.exo_controls_cc_enabled_description);
        this.offDescription = context.getString(R.string.exo_controls_cc_disabled_description);
        this.positionView = findViewById(R.id.exo_position);
        this.durationView = findViewById(R.id.exo_duration);

        this.settingsView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null);
        this.settingsView.setLayoutManager(new LinearLayoutManager(context));
        this.settingsWindow = new PopupWindow(this.settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.settingsWindow.setOnDismissListener(this.componentListener);

        int count = TrackUtils.SPEEDS.size();
        String[] labels = new String[count];
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = ((Number) TrackUtils.SPEEDS.get(i)).floatValue();
            labels[i] = TrackUtils.speedLabel(values[i]);
        }
        this.playbackSpeedAdapter = new SubSettingsAdapter(this, labels, values);
        this.audioTrackAdapter = new TrackSelectionAdapter(this, (byte) 0);
        this.textTrackAdapter = new TrackSelectionAdapter(this, (byte) 1);
        this.updateProgressAction = new DispatchRunnable(this, (byte) 3);
    }

    private View button(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this.componentListener);
        return view;
    }

    @Override
    public final void update() {
        updateProgress();
    }

    public final void updatePlayPauseButton() {
        boolean showPlay = PlayerUtil.shouldShowPlayButton(this.player, this.showPlayButtonIfSuppressed);
        ((TextView) this.playPauseButton).setText(showPlay ? R.string.exo_controls_play_description : R.string.exo_controls_pause_description);
    }

    /** Position and duration; while the player plays this runs again at the next full second. */
    public final void updateProgress() {
        removeCallbacks(this.updateProgressAction);
        PlayerEngine engine = (PlayerEngine) this.player;
        if (engine == null) {
            this.positionView.setText(null);
            this.durationView.setText(null);
            return;
        }
        long position = Math.max(engine.getCurrentPosition(), 0L);
        long duration = engine.getDuration();
        this.positionView.setText(DateUtils.formatElapsedTime(position / 1000));
        this.durationView.setText(duration == C.TIME_UNSET ? null : DateUtils.formatElapsedTime(duration / 1000));
        if (engine.isPlaying()) {
            postDelayed(this.updateProgressAction, 1000 - position % 1000);
        }
    }

    public final void updateRepeatModeButton() {
        PlayerEngine engine = (PlayerEngine) this.player;
        this.repeatToggleButton.setVisibility(this.repeatToggleModes == 0 ? GONE : VISIBLE);
        this.repeatToggleButton.setEnabled(engine != null && engine.isCommandAvailable(Player.COMMAND_SET_REPEAT_MODE));
        int mode = engine == null ? Player.REPEAT_MODE_OFF : engine.repeatMode;
        ((TextView) this.repeatToggleButton).setText(mode == Player.REPEAT_MODE_ONE ? R.string.exo_controls_repeat_one_description
                : mode == Player.REPEAT_MODE_ALL ? R.string.exo_controls_repeat_all_description : R.string.exo_controls_repeat_off_description);
    }

    public final void updateShuffleButton() {
        PlayerEngine engine = (PlayerEngine) this.player;
        this.shuffleButton.setEnabled(engine != null && engine.isCommandAvailable(Player.COMMAND_SET_SHUFFLE_MODE));
        boolean on = engine != null && engine.shuffleModeEnabled;
        ((TextView) this.shuffleButton).setText(on ? R.string.exo_controls_shuffle_on_description : R.string.exo_controls_shuffle_off_description);
    }

    public final void updateNavigation() {
        PlayerEngine engine = (PlayerEngine) this.player;
        this.previousButton.setEnabled(engine != null && engine.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS));
        this.rewindButton.setEnabled(engine != null && engine.isCommandAvailable(Player.COMMAND_SEEK_BACK));
        this.fastForwardButton.setEnabled(engine != null && engine.isCommandAvailable(Player.COMMAND_SEEK_FORWARD));
        this.nextButton.setEnabled(engine != null && engine.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT));
    }

    /** A new timeline brings a new duration. */
    public final void updateTimeline() {
        updateProgress();
    }

    /** Marks the listed speed closest to the player's and shows it on the speed button. */
    public final void updatePlaybackSpeedList() {
        PlayerEngine engine = (PlayerEngine) this.player;
        if (engine == null) {
            return;
        }
        float speed = engine.getPlaybackSpeed();
        float[] values = this.playbackSpeedAdapter.values;
        int closest = 0;
        for (int i = 1; i < values.length; i++) {
            if (Math.abs(values[i] - speed) < Math.abs(values[closest] - speed)) {
                closest = i;
            }
        }
        this.playbackSpeedAdapter.selectedIndex = closest;
        ((TextView) this.playbackSpeedButton).setText(this.playbackSpeedAdapter.labels[closest]);
    }

    /** The supported audio and text tracks of the current media, named by label or language, else "Track n". */
    public final void updateTrackLists() {
        PlayerEngine engine = (PlayerEngine) this.player;
        ArrayList audio = new ArrayList();
        ArrayList text = new ArrayList();
        if (engine != null && engine.isCommandAvailable(Player.COMMAND_GET_TRACKS)) {
            LabelFactory names = new LabelFactory(getContext(), (byte) 0);
            for (Object item : new TrackGroups(engine.getCurrentTracks()).groups) {
                TrackGroupSlot group = (TrackGroupSlot) item;
                int type = group.trackType.type;
                if (type != C.TRACK_TYPE_AUDIO && type != C.TRACK_TYPE_TEXT) {
                    continue;
                }
                ArrayList list = type == C.TRACK_TYPE_AUDIO ? audio : text;
                for (int i = 0; i < group.length; i++) {
                    if (group.isSupported(i)) {
                        String label = TrackUtils.languageLabel(group.getFormat(i));
                        list.add(new TrackEntry(group, i, label != null ? label : (String) names.invoke(list.size() + 1)));
                    }
                }
            }
        }
        this.audioTrackAdapter.tracks = audio;
        this.textTrackAdapter.setTracks(new LogTagHolder(text.toArray(), text.size()));
        this.audioTrackButton.setEnabled(!audio.isEmpty());
        this.toggleIcon.setEnabled(!text.isEmpty());
    }

    /** Shows adapter's list in the settings popup at anchor; the popup closed first does not start the hide timer. */
    public final void displaySettingsWindow(RecyclerView.Adapter adapter, View anchor) {
        this.settingsView.setAdapter(adapter);
        this.needToHideBars = false;
        this.settingsWindow.dismiss();
        this.needToHideBars = true;
        this.settingsWindow.showAsDropDown(anchor);
    }

    /** Sets the player's speed, keeping its pitch. */
    public final void setPlaybackSpeed(float speed) {
        PlayerEngine engine = (PlayerEngine) this.player;
        if (engine == null || !engine.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            return;
        }
        engine.player.setPlaybackParameters(engine.player.getPlaybackParameters().withSpeed(speed));
    }
}
