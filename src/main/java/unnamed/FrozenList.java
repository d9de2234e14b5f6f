package unnamed;

import java.util.List;

/** An unchangeable copy of a list (an ImmutableList made from any list). */
public final class FrozenList extends ImmutableList {
    private FrozenList(Object[] elements) {
        super(elements);
    }

    /** Copies the list in order; throws NullPointerException on a null element. */
    public static FrozenList copyOf(List list) {
        Object[] copy = list.toArray();
        for (Object element : copy) {
            element.getClass();
        }
        return new FrozenList(copy);
    }
}
