package unnamed;

import java.util.Iterator;

/** A sequence over the elements of an Iterable (such as a MatchSequence), in its order. */
public final class IteratorSequence implements Iterable {
    public final Iterable source;

    public IteratorSequence(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
