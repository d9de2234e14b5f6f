package unnamed;

/** One entry of a track's metadata, such as an ID3 frame. */
public interface MetadataEntry {
}
