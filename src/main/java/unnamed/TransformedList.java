/*
 * Presents another list with a function applied to each element on access. Nothing is cached, so
 * the function runs on every get. Size, emptiness and removals act directly on the backing list,
 * so changes to either show through the other; add and set are not overridden and keep
 * AbstractList's UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformedList extends AbstractList implements RandomAccess, Serializable {
    public final List fromList;
    public final ItemFunction function;

    public TransformedList(List fromList, ItemFunction function) {
        // Fails with NullPointerException on a null backing list.
        fromList.getClass();
        this.fromList = fromList;
        this.function = function;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        return this.function.apply(this.fromList.get(index));
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.AbstractCollection
    public final boolean isEmpty() {
        return this.fromList.isEmpty();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        // Removes from the backing list and returns the removed element after transformation.
        return this.function.apply(this.fromList.remove(index));
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.fromList.size();
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List
    public final ListIterator listIterator(int index) {
        return new TransformedListIterator(this, this.fromList.listIterator(index), (byte) 0);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        // Clears the range through a backing sublist view, so fromIndex is inclusive and toIndex
        // exclusive.
        this.fromList.subList(fromIndex, toIndex).clear();
    }
}
