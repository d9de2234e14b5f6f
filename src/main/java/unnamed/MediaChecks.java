package unnamed;

/** Checks on the media the built-in player plays. */
public final class MediaChecks {
    private MediaChecks() {
    }

    /** True when the media is fetched over http(s). */
    public static boolean isRemote(MediaItem mediaItem) {
        return mediaItem.sourceType == SourceType.REMOTE;
    }
}
