package unnamed;

/**
 * ordinal() values follow declaration order, so reordering the constants changes them.
 */
public enum ReplaceMode {
    FULL,
    UPDATE_EXISTING,
}
