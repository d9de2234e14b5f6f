package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The fragments of a FragmentManager: the added ones in order (added) and the active ones by key (active). */
public final class FragmentStore {
    public final ArrayList added = new ArrayList();
    public final HashMap active = new HashMap();

    /** A copy of the added fragments, so callers may iterate while the list changes. */
    public final List getFragments() {
        if (this.added.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (this.added) {
            return new ArrayList(this.added);
        }
    }
}
