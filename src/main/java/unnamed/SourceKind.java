package unnamed;

/** How a stream is delivered: a plain file, an HLS or DASH playlist, or another manifest. */
public enum SourceKind {
    DIRECT_MP4,
    HLS,
    DASH,
    MANIFEST
}
