package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

/**
 * Long click on a list row. kind tells the row's holder and container apart, as in MenuKeyListener:
 * kind 0, a download panel row, shows the item menu at the row's more button; any other kind is the
 * TV history row (kind 2), which starts selecting with that row selected.
 */
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder owner;
    public final ViewGroup container;
    public final byte kind;

    public LongClickDispatcher(RecyclerView.ViewHolder owner, ViewGroup container, byte kind) {
        this.owner = owner;
        this.container = container;
        this.kind = kind;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Not consumed when no item is bound, so the press falls back to a normal click.
        if (this.kind == 0) {
            DownloadViewHolder holder = (DownloadViewHolder) this.owner;
            DownloadConfig download = holder.menuController;
            if (download == null) {
                return false;
            }
            ((DownloadsPanelView) this.container).showItemMenu(download, (ImageButton) holder.binding.moreButton);
            return true;
        }
        HistoryItemViewHolder holder = (HistoryItemViewHolder) this.owner;
        HistoryNavigator navigator = ((HistoryScreenView) this.container).navigator;
        if (holder.tab == null || navigator == null) {
            return false;
        }
        navigator.startSelection(holder.tab);
        return true;
    }
}
