package unnamed;

import java.util.Arrays;

/**
 * Set kept in two arrays: hashes holds the element hashes in ascending order and array the
 * elements at the same indexes.
 */
public class CompactArraySet {
    public int[] hashes = new int[0];
    public Object[] array = new Object[0];
    public int size;

    /** Index of element, or the complement of the index where it would be inserted. */
    public final int indexOf(Object element) {
        int hash = element == null ? 0 : element.hashCode();
        int n = size;
        if (n == 0) {
            return ~0;
        }
        int index = Arrays.binarySearch(hashes, 0, n, hash);
        if (index < 0) {
            return index;
        }
        if (Checks.areEqual(element, array[index])) {
            return index;
        }
        int end;
        for (end = index + 1; end < n && hashes[end] == hash; end++) {
            if (Checks.areEqual(element, array[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Checks.areEqual(element, array[i])) {
                return i;
            }
        }
        return ~end;
    }

    public final boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    /** Adds element unless an equal one is present; returns whether it was added. */
    public final boolean add(Object element) {
        int index = indexOf(element);
        if (index >= 0) {
            return false;
        }
        index = ~index;
        int n = size;
        if (n >= hashes.length) {
            int newSize = n >= 8 ? n + (n >> 1) : n >= 4 ? 8 : 4;
            hashes = Arrays.copyOf(hashes, newSize);
            array = Arrays.copyOf(array, newSize);
        }
        if (index < n) {
            System.arraycopy(hashes, index, hashes, index + 1, n - index);
            System.arraycopy(array, index, array, index + 1, n - index);
        }
        hashes[index] = element == null ? 0 : element.hashCode();
        array[index] = element;
        size = n + 1;
        return true;
    }

    /** Removes the element at index, shifting the later ones down, and returns it. */
    public final Object removeAt(int index) {
        Object old = array[index];
        int n = size;
        if (index < n - 1) {
            System.arraycopy(hashes, index + 1, hashes, index, n - 1 - index);
            System.arraycopy(array, index + 1, array, index, n - 1 - index);
        }
        array[n - 1] = null;
        size = n - 1;
        return old;
    }

    public final boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }
}
