package unnamed;

/** Kind of a media resource found on a page; XML may turn out to be a DASH manifest. */
public enum MediaType {
    VIDEO,
    HLS,
    DASH,
    XML
}
