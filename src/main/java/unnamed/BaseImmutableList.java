package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * Collection that cannot change and reads through a list view of itself: asList builds that view,
 * delegate builds it once and keeps it. Mutators throw UnsupportedOperationException.
 */
public abstract class BaseImmutableList extends AbstractCollection {
    public transient ImmutableList cachedList;

    /**
     * The list view, built by asList on first use.
     */
    public ImmutableList delegate() {
        ImmutableList list = this.cachedList;
        if (list == null) {
            list = asList();
            this.cachedList = list;
        }
        return list;
    }

    /**
     * Builds a new list view of the elements; delegate calls it once.
     */
    public abstract ImmutableList asList();

    /**
     * Writes the elements into target from index offset on and returns the next free index.
     */
    public int copyIntoArray(int offset, Object[] target) {
        for (Object element : this) {
            target[offset++] = element;
        }
        return offset;
    }

    /**
     * True when this collection is a view over a larger structure.
     */
    public boolean isPartialView() {
        return false;
    }

    public IteratorBase listIterator() {
        return delegate().listIterator(0);
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }
}
