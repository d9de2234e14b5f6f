package unnamed;

/** The player's internal state that listeners are told from: its current playback info. */
public final class PlayerCore {
    public Info playbackInfo = new Info();

    /** The part of the playback info that listeners read. */
    public static final class Info {
        public PlaybackParams playbackParams;
    }
}
