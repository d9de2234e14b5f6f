package unnamed;

/**
 * A queue of the samples one track of an extractor writes (like media3's SampleQueue), with its
 * allocator, its DRM and the DRM's event dispatcher; rewriteMetadata adjusts each format the
 * upstream gives before it is queued.
 */
public class MediaSampleQueue {
    public final BrowserServices allocator;
    public final DrmSessionProvider drmSessionProvider;
    public final DrmEventDispatcher drmEventDispatcher;
    /** Added to the times of the samples (and of subsample-relative formats) that are written. */
    public long sampleOffsetUs;
    /** The format the upstream gave last, as queued; null until one comes and after clear(). */
    public TrackFormat upstreamFormat;
    /** The DRM session the queue holds for the samples read (wrapped), or null. */
    public ObjectWrapper drmSession;
    /** The format read last, whose DRM data the session serves; dropped with the session. */
    public TrackFormat owner;

    public MediaSampleQueue(BrowserServices allocator, DrmSessionProvider drmSessionProvider,
            DrmEventDispatcher drmEventDispatcher) {
        this.allocator = allocator;
        this.drmSessionProvider = drmSessionProvider;
        this.drmEventDispatcher = drmEventDispatcher;
    }

    /** The format as queued: a subsample offset is shifted by sampleOffsetUs. */
    public TrackFormat rewriteMetadata(TrackFormat format) {
        if (this.sampleOffsetUs != 0 && format.subsampleOffsetUs != TrackFormat.OFFSET_SAMPLE_RELATIVE) {
            TrackFormatBuilder builder = format.buildUpon();
            builder.subsampleOffsetUs = format.subsampleOffsetUs + this.sampleOffsetUs;
            format = new TrackFormat(builder);
        }
        this.upstreamFormat = format;
        return format;
    }

    /** Drops what the queue holds before it is released (media3's preRelease): the upstream format goes. */
    public void clear() {
        this.upstreamFormat = null;
    }
}
