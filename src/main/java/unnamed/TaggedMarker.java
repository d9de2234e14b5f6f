/*
 * Marker interface that extends BlockFunction without adding members.
 */
package unnamed;

public interface TaggedMarker extends BlockFunction {
}
