/*
 * Posted task that moves focus to a given adapter position in one of four list views: bookmarks
 * panel, downloads panel, downloads screen or history screen. Each run first checks that its view
 * is showing and gives up silently if it is not. Otherwise it looks up the view holder at the
 * position, focuses that row, and if the row is not laid out yet it re-posts itself with one fewer
 * retry. Once retries reach zero it focuses a fallback view in the same panel instead.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.BookmarksPanelView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.widgets.NearestFocusRecyclerView;

public final class FocusRequest implements Runnable {
    /**
     * Selects the owner: 0 bookmarks panel, 1 downloads panel, 2 downloads screen; any other value
     * is handled as the history screen, and re-posts use 3.
     */
    public final byte kind;
    public final ViewGroup owner;
    public final int position;
    public final int retries;

    /**
     * The kind byte comes last here but is read first in run, so callers must match it to the real
     * type of the view group or the cast in run fails.
     */
    public FocusRequest(ViewGroup viewGroup, int position, int retries, byte b) {
        this.kind = b;
        this.owner = viewGroup;
        this.position = position;
        this.retries = retries;
    }

    @Override
    public final void run() {
        int i;
        switch (this.kind) {
            case 0: {
                BookmarksPanelView bookmarksPanelView = (BookmarksPanelView) this.owner;
                BookmarksPanelBinding panelBinding = bookmarksPanelView.binding;
                int position = this.position;
                int retries = this.retries;
                i = BookmarksPanelView.initMarker;
                if (bookmarksPanelView.isPanelVisible()) {
                    RecyclerView recyclerView = panelBinding.recyclerView;
                    // Returns null while the row at this position is not attached, for example
                    // just after the list was populated and before layout.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    BookmarkViewHolder bookmarkHolder = holder instanceof BookmarkViewHolder ? (BookmarkViewHolder) holder : null;
                    if (bookmarkHolder != null) {
                        bookmarkHolder.binding.itemLayout.requestFocus();
                        return;
                    }
                    // Re-posting to the recycler view lets the next try run after the pending
                    // layout pass. Retries count down, so a first request with retries 2 makes at
                    // most three attempts.
                    if (retries > 0) {
                        recyclerView.post(new FocusRequest((ViewGroup) bookmarksPanelView, position, retries - 1, (byte) 0));
                        return;
                    } else {
                        // Out of retries, focus goes to the panel's default view so it does not
                        // end up nowhere.
                        bookmarksPanelView.getDefaultFocusView().requestFocus();
                        return;
                    }
                }
                return;
            }
            case 1: {
                DownloadsPanelView downloadsPanelView = (DownloadsPanelView) this.owner;
                int position = this.position;
                int retries = this.retries;
                i = DownloadsPanelView.initMarker;
                if (downloadsPanelView.isPanelVisible()) {
                    RecyclerView recyclerView = downloadsPanelView.binding.list;
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    DownloadViewHolder downloadHolder = holder instanceof DownloadViewHolder ? (DownloadViewHolder) holder : null;
                    if (downloadHolder != null) {
                        ((LinearLayout) downloadHolder.binding.itemLayout).requestFocus();
                        return;
                    }
                    // Same retry rule as the bookmarks case; each re-post carries kind 1 so it
                    // comes back to this branch.
                    if (retries > 0) {
                        recyclerView.post(new FocusRequest((ViewGroup) downloadsPanelView, position, retries - 1, (byte) 1));
                        return;
                    } else {
                        // The fallback for this panel is the header view.
                        downloadsPanelView.binding.headerView.requestFocus();
                        return;
                    }
                }
                return;
            }
            case 2: {
                DownloadsScreenView downloadsScreenView = (DownloadsScreenView) this.owner;
                TabMenuBinding tabMenuBinding = downloadsScreenView.binding;
                int position = this.position;
                int retries = this.retries;
                i = DownloadsScreenView.initMarker;
                // 0 is View.VISIBLE; any other visibility drops the request.
                if (!(downloadsScreenView.getVisibility() == 0)) {
                    return;
                }
                NearestFocusRecyclerView recyclerView = (NearestFocusRecyclerView) tabMenuBinding.recyclerView;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                DownloadRowHolder rowHolder = holder instanceof DownloadRowHolder ? (DownloadRowHolder) holder : null;
                if (rowHolder != null) {
                    rowHolder.binding.itemLayout.requestFocus();
                    return;
                } else if (retries > 0) {
                    ((NearestFocusRecyclerView) tabMenuBinding.recyclerView).post(new FocusRequest((ViewGroup) downloadsScreenView, position, retries - 1, (byte) 2));
                    return;
                } else {
                    ((ImageButton) tabMenuBinding.headerButton).requestFocus();
                    return;
                }
            }
            // Catches kind 3 and any other value not handled above, so every unknown kind is
            // treated as a history screen request.
            default: {
                HistoryScreenView historyScreenView = (HistoryScreenView) this.owner;
                FilterIndex filterIndex = historyScreenView.binding;
                int position = this.position;
                int retries = this.retries;
                i = HistoryScreenView.initMarker;
                if (!historyScreenView.isScreenVisible()) {
                    return;
                }
                NearestFocusRecyclerView recyclerView = (NearestFocusRecyclerView) filterIndex.recyclerView;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                HistoryItemViewHolder historyHolder = holder instanceof HistoryItemViewHolder ? (HistoryItemViewHolder) holder : null;
                if (historyHolder != null) {
                    ((LinearLayout) historyHolder.binding.itemLayout).requestFocus();
                    return;
                } else if (retries > 0) {
                    ((NearestFocusRecyclerView) filterIndex.recyclerView).post(new FocusRequest((ViewGroup) historyScreenView, position, retries - 1, (byte) 3));
                    return;
                } else {
                    historyScreenView.requestDefaultFocus();
                    return;
                }
            }
        }
    }
}
