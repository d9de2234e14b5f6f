package unnamed;

/** Small helpers: builds a format into a track, and joins strings. */
public final class AudioObjectNames {
    private AudioObjectNames() {
    }

    /** Sets the format made from builder on track. */
    public static void configureTrack(FormatBuilder builder, ParsingContext track) {
        track.format(new Format(builder));
    }

    /** prefix, value and suffix joined. */
    public static String join(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
