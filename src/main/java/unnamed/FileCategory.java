package unnamed;

/** Kind of a downloaded file as the downloads list groups it. */
public enum FileCategory {
    VIDEO,
    IMAGE,
    DOCUMENT,
    APP,
    OTHER
}
