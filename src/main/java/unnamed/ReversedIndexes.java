package unnamed;

import java.util.List;

/** Maps indexes of a reversed list view to indexes of the list behind it. */
public final class ReversedIndexes {
    private ReversedIndexes() {
    }

    /** Element index i of the view is element lastIndex - i of the backing list. */
    public static int elementIndex(List view, int index) {
        int lastIndex = view.size() - 1;
        if (index >= 0 && index <= lastIndex) {
            return lastIndex - index;
        }
        throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
    }

    /** Insert position p of the view, in 0..size, is position size - p of the backing list. */
    public static int positionIndex(int index, List view) {
        int size = view.size();
        if (index >= 0 && index <= size) {
            return size - index;
        }
        throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + size + "].");
    }

    /** Turns an iterator index of the backing list into one of the view. */
    public static int iteratorIndex(List view, int index) {
        return view.size() - 1 - index;
    }
}
