package unnamed;

/**
 * Takes one value and acts on it.
 */
public interface Invoker {
    void accept(Object value);

    /**
     * The same call under the name that event dispatch uses: acts on value through accept.
     */
    default void invoke(Object value) {
        accept(value);
    }
}
