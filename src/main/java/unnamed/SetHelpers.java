package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Set helpers (as Kotlin's Iterable.toSet). */
public final class SetHelpers {
    private SetHelpers() {
    }

    /** A read-only set of the elements in their first-seen order. */
    public static Set toSet(Iterable iterable) {
        LinkedHashSet set = new LinkedHashSet();
        for (Iterator it = iterable.iterator(); it.hasNext(); ) {
            set.add(it.next());
        }
        switch (set.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(set.iterator().next());
            default:
                return set;
        }
    }
}
