package unnamed;

import android.media.AudioAttributes;

/** The audio attributes the player plays with; the output's capabilities are resolved for them. */
public final class FocusState {
    public final AudioAttributes attributes;
    /** The attributes' content type (1 = speech, which pauses rather than ducks on a duckable focus loss). */
    public final int mode;

    public FocusState(AudioAttributes attributes) {
        this.attributes = attributes;
        this.mode = attributes.getContentType();
    }
}
