package unnamed;

/** Supplies a value on each call to get. */
public interface ValueSupplier {
    Object get();
}
