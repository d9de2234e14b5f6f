package unnamed;

import android.media.AudioAttributes;

/** The audio attributes the player plays with; the output's capabilities are resolved for them. */
public final class FocusState {
    public final AudioAttributes attributes;

    public FocusState(AudioAttributes attributes) {
        this.attributes = attributes;
    }
}
