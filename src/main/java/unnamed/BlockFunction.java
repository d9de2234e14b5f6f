package unnamed;

/**
 * Marker for function types; callback interfaces extend it without adding members.
 */
public interface BlockFunction {
}
