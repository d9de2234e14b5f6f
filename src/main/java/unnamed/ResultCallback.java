/*
 * Block function that takes one argument and returns a result object.
 */
package unnamed;

public interface ResultCallback extends BlockFunction {
    Object invoke(Object p);
}
