package unnamed;

import android.media.AudioManager;

/**
 * The player's audio focus (like media3's AudioFocusManager). Focus states: 0 not requested, 1 no
 * focus, 2 focus held, 3 lost for a while, 4 lost for a while with ducking allowed. A change of
 * the volume multiplier (0.2 while ducked, else 1) is posted to the player as message 34.
 */
public final class AudioFocusController {
    public final AudioManager audioManager;
    public final AudioFocusListener focusListener;
    public TabsManager control;
    public FocusState focusState;
    public int state;
    public float volumeMultiplier = 1.0f;

    public AudioFocusController(AudioManager audioManager, TabsManager control) {
        this.audioManager = audioManager;
        this.control = control;
        this.focusListener = new AudioFocusListener(this);
    }

    public final void setFocusState(int newState) {
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        float multiplier = newState == 4 ? 0.2f : 1.0f;
        if (this.volumeMultiplier == multiplier) {
            return;
        }
        this.volumeMultiplier = multiplier;
        if (this.control != null) {
            this.control.handler.sendEmptyMessage(34);
        }
    }

    /** Gives the focus back to the system unless none was asked for. */
    public final void abandonFocus() {
        if (this.state == 0 || this.state == 1) {
            return;
        }
        this.audioManager.abandonAudioFocus(this.focusListener);
    }
}
