package unnamed;

/**
 * Maps one element to another.
 */
public interface ItemFunction {
    Object apply(Object input);
}
