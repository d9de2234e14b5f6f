package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * An array of values that grows dynamically based on the index.
 */
public final class AtomicSlotArray {
    private volatile AtomicReferenceArray<Object> array;

    public AtomicSlotArray(int initialCapacity) {
        array = new AtomicReferenceArray<>(initialCapacity);
    }

    public final int size() {
        return array.length();
    }

    /**
     * Retrieves the value at the given index.
     *
     * @param index the index of the element.
     * @return the value at the given index, or null if the index is out of bounds.
     */
    public final Object get(int index) {
        AtomicReferenceArray<Object> currentArray = array;
        // Indexes at or past the current length read as null instead of throwing.
        return index < currentArray.length() ? currentArray.get(index) : null;
    }

    /**
     * Sets the value at the given index.
     * <p>
     * If the index is out of bounds, the array is expanded.
     * </p>
     *
     * @param index the index to set the value.
     * @param value the value to set.
     */
    public final void set(int index, Value value) {
        AtomicReferenceArray<Object> currentArray = array;
        int size = currentArray.length();
        if (index < size)
            currentArray.set(index, value);
        else {
            // Grows to twice the current size, or to index + 1 when that is larger; with size 4,
            // setting index 10 gives length 11.
            AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(
                index + 1 < size << 1 ? size << 1 : index + 1);
            for (int i = 0; i < size; i++)
                newArray.set(i, currentArray.get(i));
            newArray.set(index, value);
            // The new array is published only after it is filled, so readers see either the old or
            // the complete new array.
            array = newArray;
        }
    }
}
