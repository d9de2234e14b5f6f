/*
 * Map from long keys to values kept in two parallel arrays, with keys sorted ascending and located
 * by binary search over the first size slots. A value equal to CloseUtils.DELETED marks a dead
 * slot, and the garbage flag records that such slots may exist. Compaction squeezes them out while
 * keeping key order: put does this only when the arrays are full, while compactAndSize, valueAt
 * and toString do it whenever garbage is set. Capacities come from the sizes (1 << n) - 12,
 * divided by 8.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseMap implements Cloneable {
    public long[] keys;
    public Object[] values;
    public int size;
    public boolean garbage;

    /**
     * The loop finds the first n with (1 << n) - 12 of at least 80: n=4 gives 4, n=5 gives 20, n=6
     * gives 52, and n=7 gives 116, so the arrays start with 116 / 8 = 14 slots.
     */
    public LongSparseMap() {
        int n = 4;
        while(true) {
            var idealSize = n < 32 ? (1 << n) - 12 : 80;
            if (80 <= idealSize) {
                var idealKeyCount = idealSize / 8;
                this.keys = new long[idealKeyCount];
                this.values = new Object[idealKeyCount];
                return;
            }

            ++n;
        }
    }

    public final void put(long key, Object value) {
        var DELETED = CloseUtils.DELETED;
        int index = EmptyArrays.binarySearch(this.keys, this.size, key);

        if (index >= 0) {
            this.values[index] = value;
            return;
        }

        // A miss is decoded as -(index + 1), turning the encoded result into the insertion point
        // that keeps the keys sorted.
        index = -(index + 1);
        // A dead slot at the insertion point can be reused in place, because the new key falls
        // between its neighbours and order is preserved.
        if (index < this.size && this.values[index] == DELETED) {
            this.keys[index] = key;
            this.values[index] = value;
            return;
        }

        // Compaction only happens when it could avoid growing the arrays; it moves entries, so the
        // insertion point is searched again afterwards.
        if (this.garbage && this.size >= this.keys.length) {
            int n = this.size;
            var keys = this.keys;
            var values = this.values;
            var o = 0;

            for(int i1 = 0; i1 < n; ++i1) {
                Object e = values[i1];
                if (e != DELETED) {
                    if (i1 != o) {
                        keys[o] = keys[i1];
                        values[o] = e;
                        values[i1] = null;
                    }

                    ++o;
                }
            }

            this.garbage = false;
            this.size = o;
            index = EmptyArrays.binarySearch(this.keys, this.size, key);
            index = -(index + 1);
        }

        int n = this.size;
        if (n >= this.keys.length) {
            // Growth picks the smallest (1 << k) - 12 that is at least (size + 1) * 8. For
            // example, a full 14-slot map needs 120; 116 is too small and 244 fits, so the arrays
            // grow to 30 slots.
            int newSize = (n + 1) * 8;
            for (int newCapIdx = 4; newCapIdx < 32; ++newCapIdx) {
                int idealSize = (1 << newCapIdx) - 12;
                if (newSize <= idealSize) {
                    newSize = idealSize;
                    break;
                }
            }

            var newArraySize = newSize / 8;
            this.keys = Arrays.copyOf(this.keys, newArraySize);
            this.values = Arrays.copyOf(this.values, newArraySize);
        }

        // Entries from index onward shift one slot right to open the insertion slot.
        int moveCount = this.size - index;
        if (moveCount != 0) {
            var keys = this.keys;
            int shifted = index + 1;
            System.arraycopy(keys, index, keys, shifted, moveCount);
            var elements = this.values;
            ArrayCopies.copyInto(shifted, index, this.size, elements, elements);
        }

        this.keys[index] = key;
        this.values[index] = value;
        ++this.size;
    }

    /**
     * Compaction keeps surviving entries in key order and nulls the vacated value slots so they
     * hold no references.
     */
    public final int compactAndSize() {
        var DELETED = CloseUtils.DELETED;
        if (this.garbage) {
            int size = this.size;
            var keys = this.keys;
            var values = this.values;
            var o = 0;

            int i;
            for(i = 0; i < size; ++i) {
                Object value = values[i];
                if (value != DELETED) {
                    if (i != o) {
                        keys[o] = keys[i];
                        values[o] = value;
                        values[i] = null;
                    }

                    ++o;
                }
            }

            this.garbage = false;
            this.size = o;
        }

       return this.size;
    }

    /**
     * The bounds check uses size as it stands before compaction, and the returned value is read
     * after any dead slots have been squeezed out.
     */
    public final Object valueAt(int index) {
        var DELETED = CloseUtils.DELETED;
        if (index >= 0 && index < this.size) {
            int size;
            if (this.garbage) {
                size = this.size;
                var keys = this.keys;
                var values = this.values;
                var o = 0;

                int i;
                for(i = 0; i < size; ++i) {
                    Object value = values[i];
                    if (value != DELETED) {
                        if (i != o) {
                            keys[o] = keys[i];
                            values[o] = value;
                            values[i] = null;
                        }

                        ++o;
                    }
                }

                this.garbage = false;
                this.size = o;
            }

            return this.values[index];
        } else {
            Failures.fail(PathUtils.concat(index, "Expected index to be within 0..size()-1, but was "));
            return null;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The key and value arrays are cloned so the two maps can change independently; the value
        // objects themselves are shared.
        var clone = (LongSparseMap) super.clone();
        clone.keys = clone.keys.clone();
        clone.values = clone.values.clone();
        return clone;
    }

    @Override
    public final String toString() {
        // compactAndSize runs first, so size counts only live entries; the buffer is presized at
        // 28 characters per entry.
        if (this.compactAndSize() <= 0) {
            return "{}";
        } else {
            var buffer = new StringBuilder(this.size * 28);
            buffer.append('{');
            int size = this.size;

            for(int i = 0; i < size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                var key = this.keys[i];
                buffer.append(key);
                buffer.append('=');
                var value = this.valueAt(i);
                if (value != buffer) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            return buffer.toString();
        }
    }
}
