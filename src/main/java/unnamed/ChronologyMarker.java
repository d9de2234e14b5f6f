/*
 * Marker interface extending BlockFunction without adding any methods.
 */
package unnamed;

public interface ChronologyMarker extends BlockFunction {
}
