package unnamed;

/** Kind of stream a {@link StreamSpec} describes; stored in its JSON by constant name. */
public enum StreamKind {
    HLS,
    DASH
}
