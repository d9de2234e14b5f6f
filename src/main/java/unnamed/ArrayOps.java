package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Array range copies. Arguments come as (destination offset, start, end, source, destination):
 * source[start, end) is copied to destination from the offset on; overlapping ranges are fine.
 */
public final class ArrayOps {
    private ArrayOps() {
    }

    public static int[] copyInts(int destOffset, int start, int end, int[] source, int[] destination) {
        System.arraycopy(source, start, destination, destOffset, end - start);
        return destination;
    }

    public static Object[] copyObjects(int destOffset, int start, int end, Object[] source, Object[] destination) {
        System.arraycopy(source, start, destination, destOffset, end - start);
        return destination;
    }

    /**
     * Form with the start left at its default: source[0, end) is copied to destination from the
     * offset on. mask names the parameters that took their defaults.
     */
    public static Object[] copyObjectsDefault(int destOffset, int end, int mask, Object[] source, Object[] destination) {
        System.arraycopy(source, 0, destination, destOffset, end);
        return destination;
    }

    public static Object[] copyOfRange(Object[] array, int from, int to) {
        if (to > array.length) {
            throw new IndexOutOfBoundsException("toIndex (" + to + ") is greater than size (" + array.length + ").");
        }
        return Arrays.copyOfRange(array, from, to);
    }

    /** The elements as a set in array order; an empty array gives the empty set. */
    public static Set toSet(Object[] elements) {
        if (elements.length == 0) {
            return Collections.emptySet();
        }
        if (elements.length == 1) {
            return Collections.singleton(elements[0]);
        }
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
