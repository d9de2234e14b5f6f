package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over an ArraySet by index; remove() removes the element last returned. */
public final class ArraySetIterator implements Iterator {
    public final ArraySet set;
    public int index;
    public boolean canRemove;

    public ArraySetIterator(ArraySet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return index < set.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = set.values[index++];
        canRemove = true;
        return element;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // The next element shifts into the removed slot.
        set.removeAt(--index);
        canRemove = false;
    }
}
