package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Array helpers: range copy, search, and conversions to lists and sets. */
public final class ArrayCopies {
    private ArrayCopies() {
    }

    /** Copies source[start, end) to destination from destOffset on. */
    public static Object[] copyInto(int destOffset, int start, int end, Object[] source, Object[] destination) {
        System.arraycopy(source, start, destination, destOffset, end - start);
        return destination;
    }

    /** Index of the first element equal to value, or -1. */
    public static int indexOf(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            if (Checks.areEqual(value, array[i])) {
                return i;
            }
        }
        return -1;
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

    public static Set setOf(Object[] elements) {
        return elements.length > 0 ? new LinkedHashSet(Arrays.asList(elements)) : Collections.emptySet();
    }

    /** The non-null elements in order. */
    public static List listOfNotNull(Object[] elements) {
        return asArrayList(elements);
    }

    /** A new ArrayList of the non-null elements in order. */
    public static List asArrayList(Object[] elements) {
        ArrayList result = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }
}
