/*
 * Abstract base holding a source string, a read-only list of items and an inverted flag for
 * subclasses.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class FilterRuleBase extends PlaylistBase implements ListTransformer {
    public final List items;
    public final boolean inverted;
    public final String source;

    public FilterRuleBase(String str, List list, boolean z) {
        this.source = str;
        // unmodifiableList gives a view, so later changes to the caller's list still show through
        // items.
        this.items = Collections.unmodifiableList(list);
        this.inverted = z;
    }

}
