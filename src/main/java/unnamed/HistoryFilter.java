package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.sylador.tvwebbrowser.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Two roles, chosen by the constructor. History list state: the search query split in words and
 * the selected item ids (null when not selecting). Player display mode: for an activity, apply sets
 * the preferred display mode of its window; context and receiver are the activity and the state
 * receiver registered on it; target and listener are what the mode follows and who hears of it.
 */
public final class HistoryFilter {
    public final Object context;
    public final String query;
    public final Object queryWords;
    public final Object selectedIds;
    public Object receiver;
    public Object target;
    public Object listener;

    public HistoryFilter(String query, List<String> queryWords, Set<Long> selectedIds) {
        this.context = null;
        this.query = query;
        this.queryWords = queryWords;
        this.selectedIds = selectedIds;
    }

    public HistoryFilter(Activity activity) {
        this.context = activity;
        this.query = "";
        this.queryWords = Collections.emptyList();
        this.selectedIds = null;
    }

    public final boolean isSelectionMode() {
        return this.selectedIds != null;
    }

    public final boolean isSelecting() {
        return isSelectionMode();
    }

    /** Sets the preferred display mode of the activity window; 0 asks for no preference. */
    public final void apply(int modeId) {
        Activity activity = (Activity) this.context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Unchanged ids leave the window alone.
        if (params.preferredDisplayModeId == modeId) {
            return;
        }
        params.preferredDisplayModeId = modeId;
        activity.getWindow().setAttributes(params);
    }

    /** Toolbar title: the selected count while selecting, else the history title. */
    public static String formatTitle(Context context, HistoryFilter filter) {
        if (filter.isSelectionMode()) {
            return context.getString(R.string.w2_selected_count, ((Set) filter.selectedIds).size());
        }
        return context.getString(R.string.w2_history_title);
    }
}
