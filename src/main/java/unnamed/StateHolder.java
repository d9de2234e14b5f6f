package unnamed;

/** A mutable slot for one state value, null until set. */
public final class StateHolder {
    public Object value;
}
