package unnamed;

/** Creates a value on demand, for {@link LazyValue}. */
public interface ValueFactory {
    Object create();
}
