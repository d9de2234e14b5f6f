package unnamed;

import android.content.Context;

import com.sylador.tvwebbrowser.R;

import java.util.List;
import java.util.Set;

/**
 * History list state: the search query split in words and the selected item ids (null when not
 * selecting). (The player's display mode is BrowserRequestController's activity role.)
 */
public final class HistoryFilter {
    public final String query;
    public final Object queryWords;
    public final Object selectedIds;

    public HistoryFilter(String query, List<String> queryWords, Set<Long> selectedIds) {
        this.query = query;
        this.queryWords = queryWords;
        this.selectedIds = selectedIds;
    }

    public final boolean isSelectionMode() {
        return this.selectedIds != null;
    }

    public final boolean isSelecting() {
        return isSelectionMode();
    }

    /** Toolbar title: the selected count while selecting, else the history title. */
    public static String formatTitle(Context context, HistoryFilter filter) {
        if (filter.isSelectionMode()) {
            return context.getString(R.string.w2_selected_count, ((Set) filter.selectedIds).size());
        }
        return context.getString(R.string.w2_history_title);
    }
}
