package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator whose subclass works out each element in computeNext, storing it in nextValue and
 * setting state to 1, or setting state to 2 when there are no more.
 */
public abstract class FileIteratorBase implements Iterator {
    /** 0 not computed yet, 1 nextValue is ready, 2 done, 3 computeNext threw. */
    public int state;
    public Object nextValue;

    public abstract void computeNext();

    @Override
    public boolean hasNext() {
        switch (this.state) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                throw new IllegalArgumentException("Failed requirement.");
            default:
                // Stays 3 if computeNext throws.
                this.state = 3;
                computeNext();
                return this.state == 1;
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        return this.nextValue;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
