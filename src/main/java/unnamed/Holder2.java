/*
 * Contract for anything that exposes a single value through getValue.
 */
package unnamed;

public interface Holder2 {
    Object getValue();
}
