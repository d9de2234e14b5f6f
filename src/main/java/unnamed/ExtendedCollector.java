/*
 * Marker interface that extends BlockFunction without declaring members.
 */
package unnamed;

public interface ExtendedCollector extends BlockFunction {
}
