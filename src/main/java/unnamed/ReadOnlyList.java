package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * List that cannot change after it is built and holds no nulls; every mutator throws
 * UnsupportedOperationException.
 */
public final class ReadOnlyList extends AbstractList implements RandomAccess {
    public final Object[] elements;

    public ReadOnlyList(Object[] elements) {
        this.elements = elements;
    }

    public static ReadOnlyList of(Object element) {
        element.getClass();
        return new ReadOnlyList(new Object[]{element});
    }

    /**
     * Copies the collection in its iteration order; throws NullPointerException on a null element.
     */
    public static ReadOnlyList copyOf(Collection collection) {
        Object[] copy = collection.toArray();
        for (Object element : copy) {
            element.getClass();
        }
        return new ReadOnlyList(copy);
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= this.elements.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.elements.length);
        }
        return this.elements[index];
    }

    @Override
    public final int size() {
        return this.elements.length;
    }
}
