package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Collection helpers: b1 copies an iterable into a read-only-by-contract list, as Kotlin's toList. */
public final class to {
    private to() {
    }

    /**
     * A list of the elements in iteration order: the shared empty list for none, a singleton list
     * for one, otherwise a new ArrayList.
     */
    public static List b1(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            switch (collection.size()) {
                case 0:
                    return Collections.emptyList();
                case 1:
                    return Collections.singletonList(iterable instanceof List
                            ? ((List) iterable).get(0) : collection.iterator().next());
                default:
                    return new ArrayList(collection);
            }
        }
        ArrayList list = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }
}
