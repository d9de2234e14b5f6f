package unnamed;

/** Constant of the player's event code; reading it makes sure the player classes are initialized. */
public final class StringConstants {
    /** The player's log tag. */
    public static final String DEFAULT_VALUE = "ExoPlayerImpl";

    private StringConstants() {
    }
}
