package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a HashedMap in entry order: kind 0 gives keys, kind 1 entries, any other kind
 * values. Any change to the map not made through this iterator makes it throw.
 */
public final class HashedMapIterator implements Iterator {
    public final HashedMap map;
    public final byte kind;
    private int expectedModStamp;
    private int currentIndex;
    private int indexToRemove = -1;

    public HashedMapIterator(HashedMap map, byte kind) {
        this.map = map;
        this.kind = kind;
        this.expectedModStamp = map.modStamp;
        this.currentIndex = map.firstEntryIndex();
    }

    private void checkForConcurrentModification() {
        if (this.map.modStamp != this.expectedModStamp) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.currentIndex >= 0;
    }

    @Override
    public final Object next() {
        checkForConcurrentModification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = this.currentIndex;
        this.indexToRemove = index;
        Object result;
        switch (this.kind) {
            case 0:
                result = this.map.keyAt(index);
                break;
            case 1:
                result = this.map.new Entry(index);
                break;
            default:
                result = this.map.valueAt(index);
                break;
        }
        this.currentIndex = this.map.getSuccessor(index);
        return result;
    }

    @Override
    public final void remove() {
        checkForConcurrentModification();
        if (this.indexToRemove < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // The removal below bumps the map's stamp; this iterator expects that change.
        this.expectedModStamp += HashingUtil.MODIFICATION_COUNT_INCREMENT;
        this.map.remove(this.map.keyAt(this.indexToRemove));
        this.currentIndex = this.map.adjustAfterRemove(this.currentIndex, this.indexToRemove);
        this.indexToRemove = -1;
    }
}
