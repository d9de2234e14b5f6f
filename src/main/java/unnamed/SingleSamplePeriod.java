package unnamed;

/**
 * The period of a UriMediaSource (like media3's SingleSampleMediaPeriod): one track of the given format whose single
 * sample is the whole resource of dataSpec, read through a source of dataSourceFactory on its loader.
 */
public final class SingleSamplePeriod implements MediaPeriod {
    public final TransferSpec dataSpec;
    public final ByteSourceFactory dataSourceFactory;
    /** Told of the transfers of the sample's data; may be null. */
    public final TransferListener transferListener;
    public final TrackFormat format;
    public final LoadErrorPolicy loadErrorPolicy;
    public final MediaSourceEventDispatcher eventDispatcher;
    /** Passed along with the load events; null from UriMediaSource. */
    public final Object tag;
    /** The loader of the sample, on its own thread (BrowserServices of kind 3). */
    public final BrowserServices loader;

    public SingleSamplePeriod(TransferSpec dataSpec, ByteSourceFactory dataSourceFactory, TransferListener transferListener,
            TrackFormat format, LoadErrorPolicy loadErrorPolicy, MediaSourceEventDispatcher eventDispatcher, Object tag) {
        this.dataSpec = dataSpec;
        this.dataSourceFactory = dataSourceFactory;
        this.transferListener = transferListener;
        this.format = format;
        this.loadErrorPolicy = loadErrorPolicy;
        this.eventDispatcher = eventDispatcher;
        this.tag = tag;
        this.loader = new BrowserServices("SingleSampleMediaPeriod", (byte) 3);
    }
}
