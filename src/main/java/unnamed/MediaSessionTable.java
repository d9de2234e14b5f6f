package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The media state each frame (by its reply proxy) last reported, and the sequence of updates. */
public final class MediaSessionTable {
    public final HashMap states = new HashMap();
    public long sequence;

    /**
     * The frame whose media counts: the one that started playing last; when none plays, the one
     * updated last; null when no frame has media.
     */
    public final Map.Entry activeEntry() {
        Map.Entry best = null;
        for (Object o : this.states.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            TrackedState state = (TrackedState) entry.getValue();
            if (best == null) {
                best = entry;
                continue;
            }
            TrackedState other = (TrackedState) best.getValue();
            if (state.activationId != other.activationId ? state.activationId > other.activationId : state.seq > other.seq) {
                best = entry;
            }
        }
        return best;
    }
}
