/*
 * Stores a set as two parallel arrays, with hashes[i] holding the hash of values[i] and count
 * marking how many leading slots are live. Lookups, adds and removes all go through
 * ArrayLookup.indexOf: a non-negative result is a match, and a negative result complements to an
 * insertion slot. add and addAll grow the arrays, removeAt shifts the tail down and may shrink
 * them, and clear drops back to the shared empty arrays. Mutating paths snapshot count and throw
 * ConcurrentModificationException if it changes during the operation.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    /**
     * Hash of each stored element, at the same index as in values; a null element is stored with
     * hash 0, and hashCode sums the first count entries.
     */
    public int[] hashes;
    public Object[] values;
    /**
     * Number of live slots; entries at or beyond count are unused capacity.
     */
    public int count;

    /**
     * A capacity of zero or less keeps the shared empty arrays, so the first add allocates.
     */
    public ArraySet(int capacity) {
        hashes = EmptyArrays.EMPTY_INTS;
        values = EmptyArrays.EMPTY_OBJECTS;
        if (capacity > 0) {
            hashes = new int[capacity];
            values = new Object[capacity];
        }
    }

    /**
     * Removes the slot at index, which must be below count, and returns what it held; removing the
     * only remaining element clears the set instead of shifting.
     */
    public final Object removeAt(int index) {
        final int oldValue = count;
        Object[] arrayOfObject = this.values;
        Object oldObject = arrayOfObject[index];
        if (oldValue <= 1) {
            clear();
            return oldObject;
        }
        final int newValue = oldValue - 1;
        int[] arrayOfInt = this.hashes;
        final int arraySize = arrayOfInt.length;
        int newSize = 8;
        // Shrink the backing arrays when less than a third of them is in use
        if (arraySize > 8 && oldValue < arrayOfInt.length / 3) {
            // Example: count 3 in a length-12 array gives 12 > 8 and 3 < 4, so new arrays of size
            // 8 are made; count 20 in a length-64 array makes size 20 + 10 = 30.
            if (oldValue > 8) {
                newSize = oldValue + (oldValue >> 1);
            }
            this.values = new Object[newSize];
            this.hashes = new int[newSize];
            // The prefix before index is copied as is, and the suffix after it is copied one slot
            // left, which closes the gap in the new arrays.
            if (index > 0) {
                ArrayOps.copyInts(0, 0, index, arrayOfInt, this.hashes);
                ArrayOps.copyObjectsDefault(0, index, 6, arrayOfObject, this.values);
            }
            if (index < newValue) {
                ArrayOps.copyInts(index, index+1, oldValue, arrayOfInt, this.hashes);
                ArrayOps.copyObjects(index, index+1, oldValue, arrayOfObject, this.values);
            }
        } else {
            // Without shrinking, the tail slides left in place, and the vacated last slot is
            // nulled so it no longer holds a reference.
            if (index < newValue) {
                ArrayOps.copyInts(index, index+1, oldValue, arrayOfInt, arrayOfInt);
                arrayOfObject = this.values;
                ArrayOps.copyObjects(index, index+1, oldValue, arrayOfObject, arrayOfObject);
            }
            this.values[newValue] = null;
        }
        // If count changed while copying, another caller mutated the set, so the removal is
        // abandoned with an exception.
        if (oldValue != this.count) {
            throw new ConcurrentModificationException();
        }
        this.count = newValue;
        return oldObject;
    }

    /**
     * Returns false with no change when an equal element is already present; otherwise inserts it
     * at the slot the lookup reports and shifts later entries right.
     */
    public final boolean add(Object element) {
        final int oldValue = count;
        int index;
        int hash;
        if (element == null) {
            int result = ArrayLookup.indexOf(this, null, 0);
            index = result;
            hash = 0;
        } else {
            hash = element.hashCode();
            int result = ArrayLookup.indexOf(this, element, hash);
            index = result;
        }

        // A lookup result of -3 means the element is absent, and its complement 2 is the slot the
        // new element goes into.
        if (index >= 0) {
            return false;
        }
        // A negative lookup result encodes the insertion point
        index = ~index;
        final int[] curHashes = this.hashes;
        // Full arrays grow in steps: fewer than 4 elements gives 4 slots, 4 to 7 elements gives 8,
        // and 8 or more gives one and a half times the count, so 8 becomes 12.
        if (oldValue >= curHashes.length) {
            int n = 4;
            if (oldValue >= 8) {
                n = oldValue + (oldValue >> 1);
            } else if (oldValue >= 4) {
                n = 8;
            }
            Object[] curVals = this.values;
            this.hashes = new int[n];
            this.values = new Object[n];

            if (oldValue != this.count) {
                throw new ConcurrentModificationException();
            }

            // Old contents move to the front of the new arrays before the shift below opens a gap.
            if (this.hashes.length != 0) {
                ArrayOps.copyInts(0, 0, curHashes.length, curHashes, this.hashes);
                ArrayOps.copyObjectsDefault(0, curVals.length, 6, curVals, this.values);
            }
        }

        // Entries from index up to count move one slot right, which frees index for the new
        // element.
        if (index < oldValue) {
            int[] nhashes = this.hashes;
            ArrayOps.copyInts(index + 1, index, oldValue, nhashes, nhashes);
            Object[] nvals = this.values;
            ArrayOps.copyObjects(index + 1, index, oldValue, nvals, nvals);
        }
        // The write happens only if count is unchanged and the slot fits inside the array;
        // otherwise the method throws.
        if (oldValue == this.count && index < this.hashes.length) {
            this.hashes[index] = hash;
            this.values[index] = element;
            this.count = oldValue + 1;
            return true;
        }
        throw new ConcurrentModificationException();
    }

    /**
     * Grows the arrays once to exactly the current count plus the incoming size, then adds
     * elements one by one, returning true if any was new; duplicates still count toward the
     * reserved size.
     */
    public final boolean addAll(Collection elements) {
        // Forces a NullPointerException when elements is null, before anything changes.
        elements.getClass();
        final int oldValue = count;
        final int minSize = elements.size() + oldValue;
        final int oldSize = this.count;
        final int[] curHashes = this.hashes;
        if (curHashes.length < minSize) {
            Object[] oldVals = this.values;
            this.hashes = new int[minSize];
            this.values = new Object[minSize];

            if (oldSize > 0) {
                ArrayOps.copyInts(0, 0, oldSize, curHashes, this.hashes);
                ArrayOps.copyObjectsDefault(0, this.count, 6, oldVals, this.values);
            }
        }

        if (this.count != oldSize) {
            throw new ConcurrentModificationException();
        }

        boolean added = false;
        for (Object element : elements) {
            added |= add(element);
        }
        return added;
    }

    /**
     * Only a non-empty set is reset, and it reuses the shared empty arrays instead of allocating.
     */
    public final void clear() {
        int n;
        final int oldValue = count;
        if (oldValue != 0) {
            this.hashes = EmptyArrays.EMPTY_INTS;
            this.values = EmptyArrays.EMPTY_OBJECTS;
            n = 0;
            this.count = 0;
        } else {
            n = oldValue;
        }
        if (n != 0) {
            throw new ConcurrentModificationException();
        }
    }

    public final boolean contains(Object element) {
        int hash;
        int lookupResult;
        if (element == null) {
            lookupResult = ArrayLookup.indexOf(this, null, 0);
        } else {
            hash = element.hashCode();
            lookupResult = ArrayLookup.indexOf(this, element, hash);
        }
        return lookupResult >= 0;
    }

    public final boolean containsAll(Collection coll) {
        coll.getClass();
        for (Object obj : coll) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal to any Set of the same size that contains every stored element; a NullPointerException
     * or ClassCastException from the other set's contains makes the result false.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            if (this.count != ((Set) object).size()) {
                return false;
            }
            try {
                final int oldValue = count;
                for (int i = 0; i < oldValue; i++) {
                    Object obj = this.values[i];
                    if (((Set) object).contains(obj) == false) {
                        return false;
                    }
                }
                return true;
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    /**
     * Sums the stored hashes, with null adding 0, so the result does not depend on slot order; the
     * sum wraps on int overflow.
     */
    public final int hashCode() {
        int result = 0;
        final int[] curHashes = this.hashes;
        final int oldValue = count;
        for (int index = 0; index < oldValue; index++) {
            result += curHashes[index];
        }
        return result;
    }

    public final boolean isEmpty() {
        return count <= 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArraySetIterator(this);
    }

    public final boolean remove(Object element) {
        int result;
        if (element == null) {
            result = ArrayLookup.indexOf(this, null, 0);
        } else {
            result = ArrayLookup.indexOf(this, element, element.hashCode());
        }
        if (result >= 0) {
            removeAt(result);
            return true;
        }
        return false;
    }

    public final boolean removeAll(Collection coll) {
        coll.getClass();
        boolean removed = false;
        for (Object elem : coll) {
            removed |= remove(elem);
        }
        return removed;
    }

    /**
     * Walks from the last slot down, so the left shift in removeAt only moves entries already
     * visited and none is skipped.
     */
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        boolean modified = false;
        int oldValue = count;
        int index = oldValue - 1;
        while (-1 < index) {
            if (!CollectionUtils.contains(collection, values[index])) {
                removeAt(index);
                modified = true;
            }
            --index;
        }
        return modified;
    }

    public final int size() {
        return count;
    }

    /**
     * An arr that is long enough is filled in place, and a longer arr gets null right after the
     * last element, as the Collection.toArray contract requires.
     */
    public final Object[] toArray(Object[] arr) {
        arr.getClass();
        int size = count;
        Object[] arrayCopy;
        if (arr.length < size) {
            // If the array is too small, create a new one with the same component type and size
            arrayCopy = (Object[]) Array.newInstance(arr.getClass().getComponentType(), size);
        } else {
            arrayCopy = arr; // Use the provided array
            if (arr.length > size) {
                arr[size] = null; // Null out the next element if the array is larger
            }
        }

        ArrayOps.copyObjects(0, 0, this.count, this.values, arrayCopy);

        return arrayCopy;
    }

    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }

        // The initial capacity allows 14 characters per element, and the builder grows if more are
        // needed.
        StringBuilder builder = new StringBuilder(count * 14);
        builder.append('{');
        final int oldValue = count;
        int i = 0;
        while (i < oldValue) {
            if (i > 0) {
                builder.append(", ");
            }
            Object obj = this.values[i];
            // Printing the set itself by name avoids endless recursion through its own toString.
            if (obj != this) {
                builder.append(obj);
            } else {
                builder.append("(this Set)");
            }
            i++;
        }
        builder.append('}');
        return builder.toString();
    }

    /**
     * Returns a new array of exactly count elements, without the spare capacity.
     */
    public final Object[] toArray() {
        return ArrayOps.copyOfRange(values, 0, count);
    }
}
