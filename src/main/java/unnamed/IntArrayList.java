package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** Fixed-size list view of values[start, end) of an int array; set writes through to the array. */
public final class IntArrayList extends AbstractList<Integer> implements RandomAccess, Serializable {
    public final int start;
    public final int end;
    public final int[] values;

    public IntArrayList(int start, int end, int[] values) {
        this.start = start;
        this.end = end;
        this.values = values;
    }

    @Override
    public int size() {
        return this.end - this.start;
    }

    @Override
    public Integer get(int index) {
        checkIndex(index);
        return this.values[this.start + index];
    }

    @Override
    public Integer set(int index, Integer element) {
        checkIndex(index);
        int old = this.values[this.start + index];
        // Unboxing throws NullPointerException for null, since the array cannot hold it.
        this.values[this.start + index] = element;
        return old;
    }

    @Override
    public boolean contains(Object target) {
        return indexOf(target) != -1;
    }

    @Override
    public int indexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = this.start; i < this.end; i++) {
                if (this.values[i] == value) {
                    return i - this.start;
                }
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = this.end - 1; i >= this.start; i--) {
                if (this.values[i] == value) {
                    return i - this.start;
                }
            }
        }
        return -1;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size() + ")");
        }
    }
}
