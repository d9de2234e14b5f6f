/*
 * Binds one history row. The constructor wraps the binding's views and connects the row and its
 * menu button to the HistoryScreenView through click, long-click, key and focus listeners.
 * updateHintVisibility shows an "open" or "select" hint on the focused row, based on the screen's
 * BrowserRequestController. The tab field has to be set by whoever binds the row; until then the
 * hint stays hidden.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

import java.util.Set;

public final class HistoryItemViewHolder extends RecyclerItemHolder {
    public final SettingsScreenBinding views;
    public final HistoryScreenView view;
    public final ViewBindingHolder binding;
    public HistoryItem tab;
    public HistoryItemViewHolder(HistoryScreenView screenView, ViewBindingHolder bindingHolder) {
        super((LinearLayout)bindingHolder.a);
        this.view = screenView;
        this.binding = bindingHolder;
        this.views = new SettingsScreenBinding((LinearLayout)bindingHolder.e,
                (ImageView)bindingHolder.c,
                (TextView)bindingHolder.h,
                (ImageView)bindingHolder.d,
                (TextView)bindingHolder.i,
                (TextView)bindingHolder.f,
                (ImageButton)bindingHolder.b
                );
        LinearLayout overallLayout = (LinearLayout) this.binding.e;
        ImageButton contextMenuButton = (ImageButton)bindingHolder.b;
        // The same listener class serves the row with tag 0 and the menu button with tag 1.
        overallLayout.setOnClickListener(new HistoryItemClickListener(this, screenView, (byte) 0));
        overallLayout.setOnLongClickListener(new LongClickDispatcher(this, screenView, (byte) 2));
        MenuKeyListener menuKeyListener = new MenuKeyListener(this, screenView, (byte) 2);
        // One key listener instance is shared by the row and its menu button.
        overallLayout.setOnKeyListener(menuKeyListener);
        contextMenuButton.setOnKeyListener(menuKeyListener);
        overallLayout.setOnFocusChangeListener(new FocusDispatcher(this, (byte) 2));

        contextMenuButton.setOnClickListener(new HistoryItemClickListener(this, screenView, (byte) 1));
    }

    public final void updateHintVisibility() {
        HistoryItem tab2 = this.tab;
        BrowserRequestController requestController = this.view.listState;
        int hintRes;
        // A hint needs a bound tab and a controller, and the row layout must hold focus.
        if (tab2 != null && requestController != null && ((LinearLayout)this.binding.e).hasFocus()) {
            // With nothing pending the hint is "open"; with pending items, a tab whose id is not
            // in the set (or a null set) gets "select", and an id already in the set gets no hint.
            if (!requestController.hasPending()) {
                hintRes = R.string.open;
            } else {
                Set set = (Set) requestController.state;
                if (set == null || !set.contains(tab2.getId())) {
                    hintRes = R.string.select;
                } else {
                    hintRes = 0;
                }
            }
        } else {
            hintRes = 0;
        }
        TextView hintText = (TextView) this.binding.g;
        // hintRes 0 means no hint: the view is hidden and its text is left unchanged.
        hintText.setVisibility(hintRes == 0 ? View.GONE : View.VISIBLE);
        if (hintRes != 0) {
            hintText.setText(hintRes);
        }
    }
}
