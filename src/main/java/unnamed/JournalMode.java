package unnamed;

/**
 * ordinal() values follow declaration order, so reordering the constants changes them.
 */
public enum JournalMode {
    AUTOMATIC,

    TRUNCATE,

    WRITE_AHEAD_LOGGING
}
