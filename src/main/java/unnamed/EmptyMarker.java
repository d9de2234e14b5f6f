/*
 * Marker type with no members that implements MarkerKind and carries no state.
 */
package unnamed;

public final class EmptyMarker implements MarkerKind {}
