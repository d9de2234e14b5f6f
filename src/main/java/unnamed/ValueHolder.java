package unnamed;

/** Mutable cell holding one object value, shared between a caller and the code that fills it. */
public final class ValueHolder {
    public Object value;
}
