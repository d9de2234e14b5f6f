package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** A read-only view of a collection: it reads through to the wrapped one, and its iterator cannot remove. */
public final class CollectionWrapper extends AbstractCollection {
    public final Collection delegate;

    public CollectionWrapper(Collection delegate) {
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Iterator iterator() {
        Iterator source = delegate.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Object next() {
                return source.next();
            }
        };
    }
}
