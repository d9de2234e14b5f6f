package unnamed;

/** A mutable holder of one value, shared by code that sets and reads it in turn (element starts null). */
public final class FilterAdapter {
    public Object element;
}
