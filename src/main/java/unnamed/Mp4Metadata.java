package unnamed;

/** An entry of metadata to write into an MP4 file. */
public interface Mp4Metadata {
}
