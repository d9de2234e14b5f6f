/*
 * Orders objects by a derived key: each side passes through keyExtractor, and the two keys go to
 * the wrapped comparator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class OnResultOfComparator extends ReversibleComparator implements Serializable {
    public final KeyExtractor keyExtractor;
    public final ReversibleComparator comparator;

    public OnResultOfComparator(KeyExtractor keyExtractor, ReversibleComparator comparator) {
        super(0);
        this.keyExtractor = keyExtractor;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Example: with a length extractor and natural ordering, comparing "ab" with "c" compares
        // 2 with 1 and returns a positive result.
        return this.comparator.compare(this.keyExtractor.apply(left), this.keyExtractor.apply(right));
    }

    /**
     * Two instances are equal only when both the extractor and the comparator are equal, and
     * hashCode hashes the same pair, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (!(object instanceof OnResultOfComparator)) {
                return false;
            }
            OnResultOfComparator that = (OnResultOfComparator) object;
            if (!this.keyExtractor.equals(that.keyExtractor) || !this.comparator.equals(that.comparator)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.keyExtractor, this.comparator});
    }

    @Override
    public final String toString() {
        return this.comparator + ".onResultOf(" + this.keyExtractor + ")";
    }
}
