package unnamed;

import androidx.media3.common.C;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public final class MediaPlaylist extends FilterRuleBase {

    public final byte type;

    public final boolean hasEndTag;

    public final boolean hasProgramDate;

    public final int discontinuitySequence;

    public final long mediaSequence;

    public final int version;

    public final long targetDuration;

    public final long startTimeOffset;

    public final long holdBack;

    public final boolean hasPartialSegments;

    public final boolean hasPreciseStart;

    public final UuidSortedArray serverControl;

    public final ImmutableList segments;

    public final ImmutableList parts;

    public final ImmutableMap renditionReports;

    public final ImmutableList preloadHints;

    public final DetailedEntry playlistInfo;

    public final long durationUs;

    public final long endTimeUs;

    public final boolean hasDuration;

    public final PlaylistMetadata metadata;

    /**
     * startOffset is resolved against the end time into durationUs; segments, parts, reports and
     * hints are copied into immutable collections.
     */
    public MediaPlaylist(
            int playlistType,
            String baseUri,
            List tags,
            long startOffset,
            boolean hasProgramDate,
            long targetDuration,
            boolean hasEndTag,
            int discontinuitySequence,
            long mediaSequence,
            int version,
            long startTimeOffset,
            long holdBack,
            boolean hasIndependentSegments,
            boolean hasPartialSegments,
            boolean hasPreciseStart,
            UuidSortedArray serverControl,
            List segments,
            List parts,
            PlaylistMetadata metadata,
            Map renditionReports,
            List preloadHints,
            DetailedEntry playlistInfo) {
        super(baseUri, tags, hasIndependentSegments);
        this.type = (byte) playlistType;
        this.targetDuration = targetDuration;
        this.hasProgramDate = hasProgramDate;
        this.hasEndTag = hasEndTag;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.startTimeOffset = startTimeOffset;
        this.holdBack = holdBack;
        this.hasPartialSegments = hasPartialSegments;
        this.hasPreciseStart = hasPreciseStart;
        this.serverControl = serverControl;
        this.segments = ImmutableList.copyOf(segments);
        this.parts = ImmutableList.copyOf(parts);
        this.renditionReports = ImmutableMap.copyOf(renditionReports);
        this.preloadHints = ImmutableList.copyOf(preloadHints);
        this.playlistInfo = playlistInfo;

        // Parts win over segments, so the end time is where the last part stops, or the last
        // segment when there are no parts, or 0 when both are empty. Example: last part starting
        // at 8_000_000 with duration 2_000_000 gives 10_000_000.
        if (!parts.isEmpty()) {
            PlaylistSegmentBase lastPart = (PlaylistSegmentBase) CommonUtils.lastElement(parts);
            endTimeUs = lastPart.startTimeUs + lastPart.durationUs;
        } else if (!segments.isEmpty()) {
            PlaylistSegmentBase lastSegment = (DetailedEntry) CommonUtils.lastElement(segments);
            endTimeUs = lastSegment.startTimeUs + lastSegment.durationUs;
        } else {
            endTimeUs = 0L;
        }

        // Resolve offset against the end time; a negative offset counts back from the end
        durationUs = startOffset != C.TIME_UNSET
                ? (startOffset >= 0L ? Math.min(endTimeUs, startOffset) : Math.max(0L, endTimeUs + startOffset))
                : C.TIME_UNSET;
        // True only for a non-negative startOffset; the sentinel value is negative and so gives
        // false.
        hasDuration = startOffset >= 0L;
        this.metadata = metadata;
    }

    /**
     * The stream keys are ignored and this same instance is returned.
     */
    @Override
    public final Object transform(List streamKeys) {
        return this;
    }
}
