/*
 * Adapts a Comparator2 to the ReversibleComparator type, passing compare, hashCode and toString
 * through to the wrapped comparator.
 */
package unnamed;

import java.io.Serializable;

public final class ComparatorWrapper2
        extends ReversibleComparator
        implements Serializable {

    public final Comparator2 comparator;

    public ComparatorWrapper2(Comparator2 comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return comparator.compare(o1, o2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        if (obj instanceof ComparatorWrapper2) {
            Comparator2 comparator = ((ComparatorWrapper2) obj).comparator;
            // Equality is by identity: two wrappers match only if they hold the same comparator
            // instance, so equal but distinct comparators count as different.
            return this.comparator == comparator;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public final String toString() {
        return comparator.toString();
    }
}
