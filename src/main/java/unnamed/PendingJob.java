package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A category of the site filter. The ordinal is the category's bit in the filter mask and the index
 * of its hash table; the preset lists fill the first four slots and the user's own list is last.
 */
public enum PendingJob {
    LIST_1,
    LIST_2,
    LIST_3,
    LIST_4,
    CUSTOM;

    /** All categories by ordinal. */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values()));
}
