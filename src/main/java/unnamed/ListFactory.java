package unnamed;

/** Builds unmodifiable LogTagHolder lists; null elements are rejected. */
public final class ListFactory {
    private ListFactory() {
    }

    /** Wraps the first size entries of the array without copying; the caller must not change it. */
    public static LogTagHolder asList(int size, Object[] array) {
        if (size == 0) {
            return LogTagHolder.EMPTY;
        }
        return new LogTagHolder(array, size);
    }

    /** A list of a copy of the array. */
    public static LogTagHolder copyOf(Object[] array) {
        if (array.length == 0) {
            return LogTagHolder.EMPTY;
        }
        Object[] copy = array.clone();
        for (int i = 0; i < copy.length; i++) {
            if (copy[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return new LogTagHolder(copy, copy.length);
    }

    public static LogTagHolder listOf(Object[] elements) {
        return copyOf(elements);
    }
}
