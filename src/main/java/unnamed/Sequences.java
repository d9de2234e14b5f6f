package unnamed;

import java.util.ArrayList;
import java.util.List;

/** map and toList over sequences (Iterables). */
public final class Sequences {
    private Sequences() {
    }

    /** Each element of source given to transform, in order; the list is made when it is asked for. */
    public static Iterable map(Iterable source, ReplaceFunction transform) {
        return () -> {
            java.util.Iterator iterator = source.iterator();
            return new java.util.Iterator() {
                @Override
                public boolean hasNext() {
                    return iterator.hasNext();
                }

                @Override
                public Object next() {
                    return transform.invoke(iterator.next());
                }
            };
        };
    }

    public static List toList(Iterable source) {
        List list = new ArrayList();
        for (Object element : source) {
            list.add(element);
        }
        return list;
    }
}
