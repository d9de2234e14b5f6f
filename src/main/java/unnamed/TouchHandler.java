/*
 * Handler called with five int values that returns whether it consumed them.
 */
package unnamed;

public interface TouchHandler {
    boolean handle(int i, int i1, int i2, int i3, int i4);
}
