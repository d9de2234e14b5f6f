package unnamed;

import java.util.Collection;
import java.util.List;

/** Small helpers over collections. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The size of iterable when it is a Collection, else 10 (a guess for presizing a list). */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    /** Adds every element of elements to target, in order. */
    public static void addAll(Iterable elements, Collection target) {
        for (Object element : elements) {
            target.add(element);
        }
    }

    /** Runs callback on each element of list, in order; a null list does nothing. */
    public static void applyEach(List list, ResultCallback callback) {
        if (list == null) {
            return;
        }
        for (Object element : list) {
            callback.invoke(element);
        }
    }
}
