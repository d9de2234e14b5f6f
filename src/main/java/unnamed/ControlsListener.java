/*
 * Routes clicks on the player control view's buttons to the player engine and refreshes that view
 * when player events arrive. Transport buttons act only when a player is attached and the engine
 * reports the matching command as available. Settings-style buttons remove the hide callbacks and
 * open a popup window; onDismiss resets those callbacks when needToHideBars is set. onEvents maps
 * event flags to the view's update methods, and one call can trigger several updates.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.media3.common.C;

public final class ControlsListener implements PlayerListener, View.OnClickListener, PopupWindow.OnDismissListener {

    public final PlayerControlsView view;

    public ControlsListener(PlayerControlsView controlsView) {
        this.view = controlsView;
    }

    @Override
    public final void onClick(View view) {
        PlayerControlsView controlsView = this.view;
        ImageView subtitleButton = controlsView.toggleIcon;
        View audioTrackButton = controlsView.audioTrackButton;
        View playbackSpeedButton = controlsView.playbackSpeedButton;
        View settingsButton = controlsView.settingsButton;
        ControlsLayoutManager layoutManager = controlsView.layoutManager;
        PlayerHandle player = controlsView.player;
        // With no player attached the click does nothing, not even resetting the hide callbacks.
        if (player == null) {
            return;
        }
        layoutManager.resetHideCallbacks();
        if (controlsView.nextButton == view) {
            PlayerEngine engine = (PlayerEngine) player;
            // Every transport branch checks its command first, and when the command is unavailable
            // the click is silently ignored.
            if (engine.isCommandAvailable(9)) {
                engine.seekToNext();
                return;
            }
            return;
        }
        if (controlsView.previousButton == view) {
            PlayerEngine engine = (PlayerEngine) player;
            if (engine.isCommandAvailable(7)) {
                engine.seekToPrevious();
                return;
            }
            return;
        }
        if (controlsView.fastForwardButton == view) {
            PlayerEngine engine = (PlayerEngine) player;
            // Fast forward is also skipped while the playback state is 4.
            if (engine.getPlaybackState() != 4 && engine.isCommandAvailable(12)) {
                engine.verifyApplicationThread();
                long increment = engine.seekForwardIncrementMs;
                long target = engine.getCurrentPosition() + increment;
                long duration = engine.getDuration();
                // The target is capped at the duration when the duration is known, and it never
                // goes below zero. For example, at 58000 ms with a 15000 ms increment and a 60000
                // ms duration, the seek goes to 60000.
                engine.seekTo(Math.max(duration != C.TIME_UNSET ? Math.min(target, duration) : target, 0L));
                return;
            }
            return;
        }
        if (controlsView.rewindButton == view) {
            PlayerEngine engine = (PlayerEngine) player;
            if (engine.isCommandAvailable(11)) {
                engine.verifyApplicationThread();
                // The back increment is negated so the same clamping applies. At 3000 ms with a
                // 10000 ms increment the target is -7000, and the seek goes to 0.
                long increment = -engine.seekBackIncrementMs;
                long target = engine.getCurrentPosition() + increment;
                long duration = engine.getDuration();
                engine.seekTo(Math.max(duration != C.TIME_UNSET ? Math.min(target, duration) : target, 0L));
                return;
            }
            return;
        }
        if (controlsView.playPauseButton == view) {
            // PlayerUtil handles the play action; otherwise the button pauses by clearing
            // playWhenReady.
            if (PlayerUtil.shouldShowPlayButton(player, controlsView.showPlayButtonIfSuppressed)) {
                PlayerUtil.handlePlayButtonAction(player);
                return;
            }
            PlayerEngine engine = (PlayerEngine) player;
            if (engine.isCommandAvailable(1)) {
                engine.setPlayWhenReady(false);
                return;
            }
            return;
        }
        if (controlsView.repeatToggleButton == view) {
            PlayerEngine engine = (PlayerEngine) player;
            if (engine.isCommandAvailable(15)) {
                engine.verifyApplicationThread();
                int repeatMode = engine.repeatMode;
                int modes = controlsView.repeatToggleModes;
                // pick the next repeat mode enabled in the toggle modes
                for (int offset = 1; offset <= 2; offset++) {
                    int candidate = (repeatMode + offset) % 3;
                    if (candidate == 0 || (candidate != 1 ? candidate == 2 && (modes & 2) != 0 : (modes & 1) != 0)) {
                        repeatMode = candidate;
                        break;
                    }
                }
                engine.setRepeatMode(repeatMode);
                return;
            }
            return;
        }
        if (controlsView.shuffleButton == view) {
            PlayerEngine engine = (PlayerEngine) player;
            if (engine.isCommandAvailable(14)) {
                engine.verifyApplicationThread();
                boolean z = !engine.shuffleModeEnabled;
                EventDispatcher listeners = engine.listeners;
                engine.verifyApplicationThread();
                // The change applies only if the flag actually differs. The internal player is
                // messaged, event 9 is queued and commands are recomputed, and flushEvents then
                // delivers the queued events together.
                if (engine.shuffleModeEnabled != z) {
                    engine.shuffleModeEnabled = z;
                    engine.internalPlayer.handler.obtainMessage(12, z ? 1 : 0, 0).sendToTarget();
                    listeners.queueEvent(9, new ListenerFlagEvent((byte) 0, z));
                    engine.updateAvailableCommands();
                    listeners.flushEvents();
                    return;
                }
                return;
            }
            return;
        }
        if (settingsButton == view) {
            // The hide callbacks are removed before the popup is shown; onDismiss resets them when
            // needToHideBars is set.
            layoutManager.removeHideCallbacks();
            controlsView.displaySettingsWindow(controlsView.settingsAdapter, settingsButton);
            return;
        }
        if (playbackSpeedButton == view) {
            layoutManager.removeHideCallbacks();
            controlsView.displaySettingsWindow(controlsView.playbackSpeedAdapter, playbackSpeedButton);
            return;
        }
        if (audioTrackButton == view) {
            layoutManager.removeHideCallbacks();
            controlsView.displaySettingsWindow(controlsView.audioTrackAdapter, audioTrackButton);
        } else if (subtitleButton == view) {
            layoutManager.removeHideCallbacks();
            controlsView.displaySettingsWindow(controlsView.textTrackAdapter, subtitleButton);
        }
    }

    @Override
    public final void onDismiss() {
        PlayerControlsView controlsView = this.view;
        if (controlsView.needToHideBars) {
            controlsView.layoutManager.resetHideCallbacks();
        }
    }

    @Override
    public final void onEvents(PlayerEngine engine, PlayerEvents events) {
        // Event 13 appears in every check below, so it triggers all of these updates in one call.
        if (events.containsAny(4, 5, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updatePlayPauseButton();
        }
        if (events.containsAny(4, 5, 7, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updateProgress();
        }
        if (events.containsAny(8, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updateRepeatModeButton();
        }
        if (events.containsAny(9, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updateShuffleButton();
        }
        if (events.containsAny(8, 9, 11, 0, 16, 17, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updateNavigation();
        }
        if (events.containsAny(11, 0, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updateTimeline();
        }
        if (events.containsAny(12, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updatePlaybackSpeedList();
        }
        if (events.containsAny(2, 13)) {
            PlayerControlsView controlsView = this.view;
            controlsView.updateTrackLists();
        }
    }
}
