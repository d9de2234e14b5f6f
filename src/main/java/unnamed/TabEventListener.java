/*
 * Marker interface that adds no members to BlockFunction.
 */
package unnamed;

public interface TabEventListener extends BlockFunction {
}
