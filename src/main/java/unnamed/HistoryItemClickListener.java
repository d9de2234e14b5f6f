package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

/** Click on a TV history row (kind 0: opens it, or toggles it while selecting) or on its menu button (kind 1). */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryItemViewHolder holder;
    public final HistoryScreenView screen;
    public final byte kind;

    public HistoryItemClickListener(HistoryItemViewHolder holder, HistoryScreenView screen, byte kind) {
        this.holder = holder;
        this.screen = screen;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryItem item = this.holder.tab;
        // A row with no item bound ignores clicks.
        if (item == null) {
            return;
        }
        if (this.kind == 0) {
            HistoryNavigator navigator = this.screen.navigator;
            if (navigator != null) {
                navigator.onItemClick(item);
            }
            return;
        }
        this.screen.showItemMenu(item, (ImageButton) this.holder.binding.b);
    }
}
