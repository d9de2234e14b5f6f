package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Read-only iterator over an array. */
public final class ObjectArrayIterator implements Iterator {
    public final Object[] array;
    public final byte kind;
    public int index;

    public ObjectArrayIterator(Object[] array, byte kind) {
        this.array = array;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
