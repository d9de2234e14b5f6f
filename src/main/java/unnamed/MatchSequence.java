package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazy sequence that can be iterated once: either the matches of a pattern, each found from the
 * previous one, or the elements of an iterator.
 */
public final class MatchSequence implements Iterable {
    public final Object source;
    public final byte kind;
    private boolean consumed;

    /**
     * The sequence of all matches: first supplies the first match (such as a PatternSequence),
     * and each further one is the next() of the one before.
     */
    public MatchSequence(Action first) {
        this.source = first;
        this.kind = 0;
    }

    /** The remaining elements of an iterator. */
    public MatchSequence(Iterator iterator, byte kind) {
        this.source = iterator;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        if (kind != 0) {
            synchronized (this) {
                if (consumed) {
                    throw new IllegalStateException("This sequence can be consumed only once.");
                }
                consumed = true;
            }
            return (Iterator) source;
        }
        return new Iterator() {
            // -2 before the first match is looked for, -1 when the next one is not computed yet,
            // 0 when finished, 1 when nextItem holds the next match.
            private int state = -2;
            private Object nextItem;

            private void calcNext() {
                nextItem = state == -2 ? ((Action) source).invoke()
                        : ((MatchResult) nextItem).next();
                state = nextItem == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (state < 0) {
                    calcNext();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (state < 0) {
                    calcNext();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = nextItem;
                state = -1;
                return result;
            }
        };
    }
}
