package unnamed;

/** A function with no arguments. */
public interface dg0 {
    Object invoke();
}
