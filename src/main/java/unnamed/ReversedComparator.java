package unnamed;

import java.io.Serializable;

/** Comparator that orders in the opposite direction of the one it wraps. */
public final class ReversedComparator extends ReversibleComparator implements Serializable {
    public final ReversibleComparator forward;

    public ReversedComparator(ReversibleComparator forward) {
        this.forward = forward;
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.forward.compare(second, first);
    }

    /** Reversing again gives back the wrapped comparator. */
    @Override
    public final ReversibleComparator reverse() {
        return this.forward;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof ReversedComparator && this.forward.equals(((ReversedComparator) obj).forward);
    }

    @Override
    public final int hashCode() {
        return -this.forward.hashCode();
    }

    @Override
    public final String toString() {
        return this.forward + ".reverse()";
    }
}
