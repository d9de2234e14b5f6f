package unnamed;

/**
 * Holds the four parts a CompositeKey is built from: source and cache never null, bindings and decoder may be null.
 */
public final class KeyBindingStore {
    public Object source;
    public Object bindings;
    public Object cache;
    public Object decoder;

    public KeyBindingStore(Object source, Object bindings, Object cache, Object decoder) {
        this.source = source;
        this.bindings = bindings;
        this.cache = cache;
        this.decoder = decoder;
    }
}
