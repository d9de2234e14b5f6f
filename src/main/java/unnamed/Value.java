package unnamed;

/** An element stored in an AtomicSlotArray. */
public interface Value {
}
