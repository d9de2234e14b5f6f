package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Joins lists the way Kotlin's Collection.plus does: a new list, first's elements then second's. */
public final class ListConcat {
    private ListConcat() {
    }

    public static ArrayList concat(Collection first, Collection second) {
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }
}
