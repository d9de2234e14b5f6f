package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** Sorting that leaves its input alone. */
public final class ListSorting {
    private ListSorting() {
    }

    /** A new list of the elements sorted by comparator; equal elements keep their order. */
    public static List sortedCopy(Collection elements, Comparator comparator) {
        ArrayList copy = new ArrayList(elements);
        copy.sort(comparator);
        return copy;
    }
}
