package unnamed;

/** A function of no arguments; invoke runs it and returns its result. */
public interface Action {
    Object invoke();
}
