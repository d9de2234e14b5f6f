package unnamed;

import java.util.Iterator;

/** Walks the elements of a sequence (such as the matches of a pattern) once, in order. */
public final class SequenceIterator implements Iterator {
    private final Iterator iterator;

    public SequenceIterator(MatchSequence sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
