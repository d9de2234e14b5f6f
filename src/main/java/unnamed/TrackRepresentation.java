package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One representation of a DASH adaptation set (like media3's dash Representation): its format,
 * the base URLs it is served from, its initialization data and the index of its segments.
 */
public abstract class TrackRepresentation {
    public final TrackFormat format;
    public final SourceList baseUrls;
    /** Presentation time offset in microseconds. */
    public final long presentationTimeOffsetUs;
    /** The inband event streams; empty when there are none. */
    public final List inbandEventStreams;
    /** Where the initialization data is, or null. */
    public final SegmentInfo initializationUri;

    public TrackRepresentation(TrackFormat format, SourceList baseUrls, TimeRule segmentBase, ArrayList inbandEventStreams) {
        this.format = format;
        this.baseUrls = baseUrls;
        this.inbandEventStreams = inbandEventStreams == null ? Collections.emptyList() : Collections.unmodifiableList(inbandEventStreams);
        this.initializationUri = segmentBase.initialization(this);
        this.presentationTimeOffsetUs = segmentBase.presentationTimeOffsetUs();
    }

    /** The segment index, or null when it has to be loaded from the stream first. */
    public abstract SegmentIndex index();
}
