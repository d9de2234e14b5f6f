package unnamed;

import java.net.Inet6Address;
import java.util.Comparator;

/**
 * Comparators chosen by kind. kind 8: IPv4 addresses before IPv6 ones; kind 17: video tracks
 * (GroupSnapshot of TrackGroupSlot and track index) by height, highest first; kind 18: text
 * groups (TrackGroupSlot) with captions carried in the video after the others.
 */
public final class ComparatorFactory implements Comparator {
    public final byte kind;

    public ComparatorFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 8:
                return Boolean.compare(a instanceof Inet6Address, b instanceof Inet6Address);
            case 17:
                return Integer.compare(trackFormat(b).height, trackFormat(a).height);
            case 18:
                return Boolean.compare(TrackUtils.isEmbeddedCaptions(((TrackGroupSlot) a).getFormat(0)),
                        TrackUtils.isEmbeddedCaptions(((TrackGroupSlot) b).getFormat(0)));
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    /** Format of a (group, track index) pair. */
    public static Format trackFormat(Object pair) {
        GroupSnapshot snapshot = (GroupSnapshot) pair;
        return ((TrackGroupSlot) snapshot.first).getFormat(((Number) snapshot.second).intValue());
    }
}
