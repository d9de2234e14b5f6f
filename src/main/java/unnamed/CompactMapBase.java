package unnamed;

import java.util.Arrays;

/**
 * Map kept in two arrays: hashes holds the key hashes in ascending order, and array holds the key
 * and value of entry i at 2i and 2i+1. Lookups are a binary search on the hash.
 */
public class CompactMapBase {
    public int[] hashes = new int[0];
    public Object[] array = new Object[0];
    public int size;

    /** Index of key, or the complement of the index where it would be inserted. */
    public final int indexOfKey(Object key) {
        return indexOfKey(key, key == null ? 0 : key.hashCode());
    }

    private int indexOfKey(Object key, int hash) {
        int n = size;
        if (n == 0) {
            return ~0;
        }
        int index = Arrays.binarySearch(hashes, 0, n, hash);
        if (index < 0) {
            return index;
        }
        if (Checks.areEqual(key, array[index << 1])) {
            return index;
        }
        // Keys with equal hashes sit next to each other; search both ways from the hit.
        int end;
        for (end = index + 1; end < n && hashes[end] == hash; end++) {
            if (Checks.areEqual(key, array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Checks.areEqual(key, array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /** Index of the first entry holding value, or -1; a linear scan. */
    public final int indexOf(Object value) {
        int n = size * 2;
        Object[] arr = array;
        for (int i = 1; i < n; i += 2) {
            if (Checks.areEqual(value, arr[i])) {
                return i >> 1;
            }
        }
        return -1;
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    public final Object keyAt(int index) {
        return array[index << 1];
    }

    public final Object valueAt(int index) {
        return array[(index << 1) + 1];
    }

    /** The value of entry index. */
    public final Object elementAt(int index) {
        return valueAt(index);
    }

    /** Stores value under key and returns the value it replaced, or null. */
    public final Object put(Object key, Object value) {
        int hash = key == null ? 0 : key.hashCode();
        int index = indexOfKey(key, hash);
        if (index >= 0) {
            int slot = (index << 1) + 1;
            Object old = array[slot];
            array[slot] = value;
            return old;
        }
        index = ~index;
        int n = size;
        if (n >= hashes.length) {
            // Growth steps are 4, then 8, then 1.5 times the size.
            int newSize = n >= 8 ? n + (n >> 1) : n >= 4 ? 8 : 4;
            hashes = Arrays.copyOf(hashes, newSize);
            array = Arrays.copyOf(array, newSize << 1);
        }
        if (index < n) {
            System.arraycopy(hashes, index, hashes, index + 1, n - index);
            System.arraycopy(array, index << 1, array, (index + 1) << 1, (n - index) << 1);
        }
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size = n + 1;
        return null;
    }

    /** Removes entry index, shifting the later entries down, and returns its value. */
    public final Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        int n = size;
        if (index < n - 1) {
            System.arraycopy(hashes, index + 1, hashes, index, n - 1 - index);
            System.arraycopy(array, (index + 1) << 1, array, index << 1, (n - 1 - index) << 1);
        }
        array[(n - 1) << 1] = null;
        array[((n - 1) << 1) + 1] = null;
        size = n - 1;
        return old;
    }

    public final Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public final boolean isEmpty() {
        return size <= 0;
    }

    public final void clear() {
        if (size > 0) {
            hashes = new int[0];
            array = new Object[0];
            size = 0;
        }
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(size * 28).append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object key = keyAt(i);
            Object value = valueAt(i);
            sb.append(key == this ? "(this Map)" : key).append('=').append(value == this ? "(this Map)" : value);
        }
        return sb.append('}').toString();
    }
}
