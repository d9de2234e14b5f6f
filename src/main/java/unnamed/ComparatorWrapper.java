package unnamed;

import java.util.Comparator;

/**
 * A comparator that uses first, and only on a tie its own order chosen by kind (like Kotlin's
 * thenBy). kind 10: video tracks (GroupSnapshot of TrackGroupSlot and track index) by bitrate,
 * highest first.
 */
public final class ComparatorWrapper implements Comparator {
    public final Comparator first;
    public final byte kind;

    public ComparatorWrapper(Comparator first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = this.first.compare(a, b);
        if (result != 0) {
            return result;
        }
        switch (this.kind) {
            case 10:
                return Integer.compare(ComparatorFactory.trackFormat(b).bitrate, ComparatorFactory.trackFormat(a).bitrate);
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
