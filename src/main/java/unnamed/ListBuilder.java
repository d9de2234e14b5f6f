package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

/**
 * Growable list that is filled and then frozen by build; after build every mutator throws
 * UnsupportedOperationException.
 */
public final class ListBuilder extends AbstractList implements RandomAccess {
    public Object[] array;
    public int length;
    public boolean isReadOnly;

    public ListBuilder() {
        this(10);
    }

    public ListBuilder(int initialCapacity) {
        this.array = new Object[initialCapacity];
    }

    /**
     * Freezes this builder and returns it as the finished list.
     */
    public final ListBuilder build() {
        checkIsMutable();
        this.isReadOnly = true;
        return this;
    }

    public final void checkIsMutable() {
        if (this.isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final void checkIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index, this.length - 1);
        return this.array[index];
    }

    @Override
    public final Object set(int index, Object element) {
        checkIsMutable();
        checkIndex(index, this.length - 1);
        Object old = this.array[index];
        this.array[index] = element;
        return old;
    }

    @Override
    public final void add(int index, Object element) {
        checkIsMutable();
        checkIndex(index, this.length);
        if (this.length == this.array.length) {
            this.array = Arrays.copyOf(this.array, Math.max(this.array.length * 2, 10));
        }
        System.arraycopy(this.array, index, this.array, index + 1, this.length - index);
        this.array[index] = element;
        this.length++;
        this.modCount++;
    }

    @Override
    public final Object remove(int index) {
        checkIsMutable();
        checkIndex(index, this.length - 1);
        Object old = this.array[index];
        System.arraycopy(this.array, index + 1, this.array, index, this.length - index - 1);
        this.length--;
        this.array[this.length] = null;
        this.modCount++;
        return old;
    }

    /** Iterator from index that reads the backing array directly. */
    @Override
    public final java.util.ListIterator listIterator(int index) {
        checkIndex(index, this.length);
        return new ListBuilderIterator(this, index);
    }
}
