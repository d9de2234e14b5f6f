/*
 * Mutable reversed-order view of an ArrayList. Index-based reads, writes, inserts and removals are
 * translated through ReversedIndexes and act on the backing list, so changes show up in both, and
 * the size is the backing size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedListView extends MutableListBase {

    public final ArrayList list;

    public ReversedListView(ArrayList arrayList) {
        super(0);
        this.list = arrayList;
    }

    @Override
    public final void add(int index, Object element) {
        // Inserts use positionIndex rather than the elementIndex used by get, set and removeAt,
        // because an insert position may equal the size.
        this.list.add(ReversedIndexes.positionIndex(index, this), element);
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final Object get(int index) {
        return this.list.get(ReversedIndexes.elementIndex(this, index));
    }

    @Override
    public final Iterator iterator() {
        // Both no-argument iterators start at view index 0.
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final Object removeAt(int index) {
        return this.list.remove(ReversedIndexes.elementIndex(this, index));
    }

    @Override
    public final Object set(int index, Object element) {
        return this.list.set(ReversedIndexes.elementIndex(this, index), element);
    }

    @Override
    public final int getSize() {
        return this.list.size();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }
}
