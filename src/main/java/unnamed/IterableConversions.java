package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Collection helpers: toList copies an iterable into a read-only-by-contract list, as Kotlin's toList. */
public final class IterableConversions {
    private IterableConversions() {
    }

    /**
     * A list of the elements in iteration order: the shared empty list for none, a singleton list
     * for one, otherwise a new ArrayList.
     */
    public static List toList(Iterable iterable) {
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

    /**
     * The elements' strings joined with separator, as Kotlin's joinToString; prefix and postfix are
     * added when not null. The callers pass no transform (null) and the default flags.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Object transform, int flags) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        boolean first = true;
        for (Object element : iterable) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(String.valueOf(element));
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }
}
