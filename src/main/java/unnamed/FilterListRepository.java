package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The site panel's filter list: the filters and, in pendingChanges, the (filter, host) pairs
 * (GroupSnapshot) switched on; FilterToggleListener flips a filter's group for a host.
 */
public final class FilterListRepository {
    public final List<FilterItem> filters = new ArrayList<>();
    public final LinkedHashSet<GroupSnapshot> pendingChanges = new LinkedHashSet<>();

    /** A filter is switched only for a page with a host. */
    public final boolean canToggle(FilterItem filter, FilterHost host) {
        return host != null && !host.host.isEmpty();
    }

    public final boolean isEnabled(FilterItem filter, FilterHost host) {
        return this.pendingChanges.contains(new GroupSnapshot(filter, host));
    }

    /** The filters switched together with filter: those of its group, or filter alone without one. */
    public final List<FilterItem> getMatchingFilters(FilterItem filter, FilterHost host) {
        ArrayList<FilterItem> matching = new ArrayList<>();
        for (FilterItem item : this.filters) {
            if (item.equals(filter) || (filter.group != null && filter.group.equals(item.group))) {
                matching.add(item);
            }
        }
        if (!matching.contains(filter)) {
            matching.add(filter);
        }
        return matching;
    }
}
