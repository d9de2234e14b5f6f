/*
 * Pairs a ValueHolder with an int priority. Natural order is ascending priority only, so equal
 * priorities compare as 0 whatever their values.
 */
package unnamed;

public final class OrderedEntry implements Comparable {
    public final int priority;
    public final ValueHolder value;

    public OrderedEntry(int i, ValueHolder lazyInitValueHolder) {
        this.priority = i;
        this.value = lazyInitValueHolder;
    }

    @Override
    public final int compareTo(Object obj) {
        return Integer.compare(this.priority, ((OrderedEntry) obj).priority);
    }
}
