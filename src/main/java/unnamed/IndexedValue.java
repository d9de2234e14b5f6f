package unnamed;

/**
 * No constructor; fields start as 0, 0L and null until assigned.
 */
public final class IndexedValue {
    public int index;
    public long offset;
    public Object value;
}
