package unnamed;

/** Holds one object, handed around in place of the object itself. */
public final class ObjectWrapper {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }
}
