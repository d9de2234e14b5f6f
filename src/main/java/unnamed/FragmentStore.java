package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The fragments of a FragmentManager: the added ones in order (a) and the active ones by key (b). */
public final class FragmentStore {
    public final ArrayList a = new ArrayList();
    public final HashMap b = new HashMap();

    /** A copy of the added fragments, so callers may iterate while the list changes. */
    public final List getFragments() {
        if (this.a.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (this.a) {
            return new ArrayList(this.a);
        }
    }
}
