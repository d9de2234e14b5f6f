package unnamed;

/**
 * What the segments and parts of an HLS media playlist have in common (like media3's
 * HlsMediaPlaylist.SegmentBase): the url, its init segment, timing, encryption and byte range.
 */
public abstract class PlaylistSegmentBase implements Comparable<Long> {
    public final String url;
    /** The media initialization section, or null. */
    public final DetailedEntry initSegment;
    public final long durationUs;
    /** Discontinuity sequence number relative to the playlist's. */
    public final int discontinuityOffset;
    /** Start time relative to the playlist's start. */
    public final long startTimeUs;
    public final UuidSortedArray drmData;
    /** Uri of the AES-128 key of the full segment, or null. */
    public final String keyUri;
    /** The IV of the key as written in the playlist, or null. */
    public final String iv;
    public final long byteRangeOffset;
    /** Length of the byte range, or -1 for the whole resource. */
    public final long byteRangeLength;
    public final boolean hasGap;

    public PlaylistSegmentBase(String url, DetailedEntry initSegment, long durationUs, int discontinuityOffset, long startTimeUs,
            UuidSortedArray drmData, String keyUri, String iv, long byteRangeOffset, long byteRangeLength, boolean hasGap) {
        this.url = url;
        this.initSegment = initSegment;
        this.durationUs = durationUs;
        this.discontinuityOffset = discontinuityOffset;
        this.startTimeUs = startTimeUs;
        this.drmData = drmData;
        this.keyUri = keyUri;
        this.iv = iv;
        this.byteRangeOffset = byteRangeOffset;
        this.byteRangeLength = byteRangeLength;
        this.hasGap = hasGap;
    }

    /** Orders by start time: negative when this starts before startTimeUs. */
    @Override
    public int compareTo(Long startTimeUs) {
        return Long.compare(this.startTimeUs, startTimeUs);
    }
}
