/*
 * Walks a CompactArrayMap's keys (kind 0) or values (kind 1), or a CompactArraySet's elements
 * (kind 2), by index. size is copied at construction and lowered on each remove, so the iterator
 * stays in step with its own removals.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    public byte kind;
    /**
     * Index of the next element to return.
     */
    public int findResultIndex;
    /**
     * Set by next and cleared by remove, which allows exactly one removal per returned element.
     */
    public boolean canRemove;
    public int size;
    public Object owner;

    public IndexedIterator(int i) {
        this.size = i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.findResultIndex < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            Checks.throwNoSuchElement();
            return null;
        }
        int i = this.findResultIndex;
        byte b = this.kind;
        Object obj = this.owner;
        Object e = b != 0 ? b != 1 ? ((CompactArraySet) obj).array[i] : ((CompactArrayMap) obj).valueAt(i) : ((CompactArrayMap) obj).keyAt(i);
        this.findResultIndex++;
        this.canRemove = true;
        return e;
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.canRemove) {
            // Stepping back first targets the element just returned. Later elements shift down
            // into that index, so the next call to next returns the element that followed; for
            // example, after next returns index 2, remove deletes index 2 and next then reads the
            // new index 2.
            this.findResultIndex--;
            byte b = this.kind;
            Object obj = this.owner;
            switch (b) {
                case 0:
                case 1:
                    ((CompactArrayMap) obj).removeAt(this.findResultIndex);
                    break;
                default:
                    ((CompactArraySet) obj).removeAt(this.findResultIndex);
                    break;
            }
            this.size--;
            this.canRemove = false;
        } else {
            ErrorUtils.throwIllegalStateWithMessage("Call next() before removing an element.");
        }
    }

    public IndexedIterator(CompactArrayMap map, byte b) {
        this(map.size);
        this.kind = b;
        this.owner = map;
    }

    public IndexedIterator(CompactArraySet arraySet) {
        this(arraySet.size);
        this.kind = (byte) 2;
        this.owner = arraySet;
    }
}
