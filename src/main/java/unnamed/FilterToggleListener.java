/*
 * Click handler that flips a filter's pending state for a host in the repository, then refreshes
 * the cached view through JobFactory.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public final class FilterToggleListener implements View.OnClickListener {
    public final HashMap cache;
    public final FilterAdapter adapter;
    public final FilterHost host;
    public final FilterItem filter;
    public final FilterListRepository filterList;

    public FilterToggleListener(FilterListRepository filterList, FilterItem filter, FilterHost host, HashMap hashMap, FilterAdapter filterAdapter) {
        this.filterList = filterList;
        this.filter = filter;
        this.host = host;
        this.cache = hashMap;
        this.adapter = filterAdapter;
    }

    @Override
    public final void onClick(View it) {
        FilterListRepository filterListRepository = this.filterList;
        FilterItem filterItem = this.filter;
        FilterHost filterHost = this.host;
        // When toggling is not allowed nothing changes, but the refresh below still runs.
        if (filterListRepository.canToggle(filterItem, filterHost)) {
            // Read once for the clicked filter before the loop, so every matching filter moves the
            // same way: each match's snapshot is removed from pendingChanges if enabled, otherwise
            // added.
            boolean isEnabled = filterListRepository.isEnabled(filterItem, filterHost);
            for (FilterItem filterItem2 : filterListRepository.getMatchingFilters(filterItem, filterHost)) {
                if (isEnabled) {
                    filterListRepository.pendingChanges.remove(new GroupSnapshot(filterItem2, filterHost));
                } else {
                    filterListRepository.pendingChanges.add(new GroupSnapshot(filterItem2, filterHost));
                }
            }
        }
        // Runs after the toggle so the cache and adapter see the updated pendingChanges.
        JobFactory.refreshCache(this.cache, this.filterList, this.adapter);
    }
}
