package unnamed;

import java.util.Map;

/**
 * Sample queue that replaces DRM data through the overrides keyed by scheme type and strips the
 * transport stream timestamp metadata from the formats it receives.
 */
public final class TimestampStrippingExtractor extends MediaSampleQueue {

  /**
   * Maps a DRM scheme type to the initialization data that replaces any data carrying that scheme
   * type.
   */
  public final Map trackOverrides;
  public DrmInitializationData trackOverride;

  /**
   * Creates an instance that replaces DRM data using the overrides in {@code trackOverrides},
   * keyed by scheme type.
   */
  public TimestampStrippingExtractor(BrowserServices services, DrmSessionProvider drmSessionProvider,
      DrmEventDispatcher eventDispatcher, Map trackOverrides) {
    super(services, drmSessionProvider, eventDispatcher);
    this.trackOverrides = trackOverrides;
  }

  @Override
  public final TrackFormat rewriteMetadata(TrackFormat format) {
    // A set track override takes precedence over the format's own DRM data, and the scheme lookup
    // then applies to whichever was chosen.
    DrmInitializationData drmInitData = trackOverride != null ? trackOverride : format.drmData;
    if (drmInitData != null) {
      DrmInitializationData overriddenDrmInitData =
          (DrmInitializationData) trackOverrides.get(drmInitData.schemeType);
      if (overriddenDrmInitData != null) {
        drmInitData = overriddenDrmInitData;
      }
    }
    TrackMetadata metadata = null;
    if (format.metadata != null) {
      metadata = stripTimestampMetadata(format.metadata);
    }
    // Compared by reference, so a new format is built only when the DRM data or metadata object
    // actually changed.
    if (drmInitData != format.drmData || metadata != format.metadata) {
      TrackFormatBuilder builder = format.buildUpon();
      builder.drmData = drmInitData;
      builder.metadata = metadata;
      format = new TrackFormat(builder);
    }
    return super.rewriteMetadata(format);
  }

  /**
   * Returns the same instance when no timestamp entry exists, and null when it was the only entry,
   * which lets the caller detect "unchanged" by identity.
   */
  private static TrackMetadata stripTimestampMetadata(TrackMetadata metadata) {
    int entryCount = metadata.entries.length;
    int timestampEntryIndex = -1;
    for (int i = 0; i < entryCount; i++) {
      MetadataEntry entry = metadata.entries[i];
      if (entry instanceof PrivateDataFrame) {
        PrivateDataFrame privateFrame = (PrivateDataFrame) entry;
        if ("com.apple.streaming.transportStreamTimestamp".equals(
            privateFrame.owner)) {
          timestampEntryIndex = i;
          // Only the first matching private frame is removed.
          break;
        }
      }
    }
    if (timestampEntryIndex == -1) {
      // There is no timestamp metadata to strip.
      return metadata;
    }
    if (entryCount == 1) {
      // Strip the whole metadata.
      metadata = null;
    } else {
      // Strip just the timestamp metadata.
      MetadataEntry[] strippedMetadataEntries = new MetadataEntry[entryCount - 1];
      for (int i = 0; i < entryCount; i++) {
        if (i != timestampEntryIndex) {
          // Entries after the removed one shift down by one; with 3 entries and the timestamp at
          // index 1, entry 2 lands at index 1.
          strippedMetadataEntries[i < timestampEntryIndex ? i : i - 1] = metadata.entries[i];
        }
      }
      metadata = new TrackMetadata(strippedMetadataEntries);
    }
    return metadata;
  }
}
