package unnamed;

import java.util.NoSuchElementException;

/**
 * Throw helpers for iterators.
 */
public abstract class IteratorErrors {

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
