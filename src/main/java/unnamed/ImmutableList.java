package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List that cannot change after it is built and holds no nulls; every mutator throws
 * UnsupportedOperationException.
 */
public class ImmutableList extends AbstractList implements RandomAccess {
    /** An iterator over no elements. */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(new ImmutableList(new Object[0]), 0);

    public final Object[] elements;

    public ImmutableList(Object[] elements) {
        this.elements = elements;
    }

    /**
     * Copies the collection in its iteration order; throws NullPointerException on a null element.
     * An ImmutableList is returned as it is.
     */
    public static ImmutableList copyOf(Collection collection) {
        if (collection instanceof ImmutableList) {
            return (ImmutableList) collection;
        }
        Object[] copy = collection.toArray();
        for (Object element : copy) {
            element.getClass();
        }
        return new ImmutableList(copy);
    }

    /** A list of the one element; throws NullPointerException when it is null. */
    public static ImmutableList of(Object element) {
        element.getClass();
        return new ImmutableList(new Object[] {element});
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= this.elements.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.elements.length);
        }
        return this.elements[index];
    }

    @Override
    public int size() {
        return this.elements.length;
    }

    /**
     * Writes the elements into target from index offset on and returns the next free index.
     */
    public int copyIntoArray(int offset, Object[] target) {
        System.arraycopy(this.elements, 0, target, offset, this.elements.length);
        return offset + this.elements.length;
    }

    @Override
    public ListItr listIterator(int index) {
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        return new ListItr(index);
    }

    /**
     * List iterator over this list that cannot remove, set or add.
     */
    public final class ListItr extends IteratorBase implements ListIterator {
        public int position;

        public ListItr(int position) {
            this.position = position;
        }

        @Override
        public boolean hasNext() {
            return this.position < size();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                IteratorErrors.throwNoSuchElement();
            }
            return get(this.position++);
        }

        @Override
        public boolean hasPrevious() {
            return this.position > 0;
        }

        @Override
        public Object previous() {
            if (!hasPrevious()) {
                IteratorErrors.throwNoSuchElement();
            }
            return get(--this.position);
        }

        @Override
        public int nextIndex() {
            return this.position;
        }

        @Override
        public int previousIndex() {
            return this.position - 1;
        }

        @Override
        public void set(Object element) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(Object element) {
            throw new UnsupportedOperationException();
        }
    }
}
