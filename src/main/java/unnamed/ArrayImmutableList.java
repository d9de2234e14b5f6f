package unnamed;

/** An ImmutableList over its own array; EMPTY is the shared empty list. */
public final class ArrayImmutableList extends ImmutableList {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(new Object[0]);

    public ArrayImmutableList(Object[] elements) {
        super(elements);
    }
}
