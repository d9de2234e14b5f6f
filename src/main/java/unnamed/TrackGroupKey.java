package unnamed;

/** An entry of a metadata list (like media3's Metadata.Entry): an ID3 frame, a motion photo, an MP4 timestamp or group. */
public interface TrackGroupKey {
}
