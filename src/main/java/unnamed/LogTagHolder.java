package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** An unmodifiable list over the first size entries of an array. */
public final class LogTagHolder extends AbstractList implements RandomAccess {
    public static final LogTagHolder EMPTY = new LogTagHolder(new Object[0], 0);
    public static final LogTagHolder DEFAULT = EMPTY;

    public final Object[] array;
    public final int size;

    public LogTagHolder(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + this.size + ")");
        }
        return this.array[index];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
