package unnamed;

/** Derives the key an object is compared or looked up by. */
public interface KeyExtractor {
    Object apply(Object input);
}
