package unnamed;

/** How a client may control the server of an HLS media playlist (like media3's HlsMediaPlaylist.ServerControl, from #EXT-X-SERVER-CONTROL). */
public final class PlaylistMetadata {
    /** How far from the live edge segments may be skipped in a delta update, or C.TIME_UNSET when skipping is not supported. */
    public final long skipUntilUs;
    /** Whether date ranges may be skipped along with segments. */
    public final boolean canSkipDateRanges;
    /** Server-recommended distance from the live edge, or C.TIME_UNSET when unset. */
    public final long holdBackUs;
    /** Server-recommended distance from the live edge in low-latency mode, or C.TIME_UNSET when unset. */
    public final long partHoldBackUs;
    /** Whether the server supports blocking playlist reload. */
    public final boolean canBlockReload;

    public PlaylistMetadata(long skipUntilUs, boolean canSkipDateRanges, long holdBackUs, long partHoldBackUs, boolean canBlockReload) {
        this.skipUntilUs = skipUntilUs;
        this.canSkipDateRanges = canSkipDateRanges;
        this.holdBackUs = holdBackUs;
        this.partHoldBackUs = partHoldBackUs;
        this.canBlockReload = canBlockReload;
    }
}
