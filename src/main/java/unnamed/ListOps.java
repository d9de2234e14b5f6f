package unnamed;

import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class ListOps {
    private ListOps() {
    }

    /** A fixed-size list of elements in order. */
    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
