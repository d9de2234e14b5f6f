package unnamed;

/** Kind of streaming manifest. */
public enum ManifestKind {
    HLS,
    DASH
}
