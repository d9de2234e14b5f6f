package unnamed;

/**
 * Immutable list whose elements come from get and size rather than from a backing array, such as
 * a list view over another collection. isPartial tells whether it views part of a larger one.
 */
public abstract class FixedList extends ImmutableList {
    private static final Object[] NO_ELEMENTS = new Object[0];

    public FixedList() {
        super(NO_ELEMENTS);
    }

    public abstract boolean isPartial();

    @Override
    public abstract Object get(int index);

    @Override
    public abstract int size();

    @Override
    public int copyIntoArray(int offset, Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[offset + i] = get(i);
        }
        return offset + size;
    }
}
