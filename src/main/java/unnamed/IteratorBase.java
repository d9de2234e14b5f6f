package unnamed;

import java.util.Iterator;

/**
 * Iterator that cannot remove: remove always throws UnsupportedOperationException.
 */
public abstract class IteratorBase implements Iterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
