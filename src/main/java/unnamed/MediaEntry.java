package unnamed;

/**
 * An item of media as media3's MediaItem holds it: its id, clipping, where it is loaded from (localConfiguration),
 * its live settings, its metadata and the request it came from.
 */
public final class MediaEntry {
    public final String mediaId;
    public final ClippingSettings clippingConfiguration;
    /** Where the media is loaded from, or null when the item only names it. */
    public final LocalSettings localConfiguration;
    public final LiveSettings liveConfiguration;
    public final EntryMetadata mediaMetadata;
    public final RequestInfo requestMetadata;

    public MediaEntry(String mediaId, ClippingSettings clippingConfiguration, LocalSettings localConfiguration,
            LiveSettings liveConfiguration, EntryMetadata mediaMetadata, RequestInfo requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
