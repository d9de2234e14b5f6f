package unnamed;

import java.util.Collections;
import java.util.List;

/** Small list factories. */
public final class ListHelpers {
    private ListHelpers() {
    }

    /** An immutable list holding only the given element. */
    public static <T> List<T> singleItemList(T element) {
        return Collections.singletonList(element);
    }
}
