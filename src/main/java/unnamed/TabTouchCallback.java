package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

/**
 * Swipe handling of the tab cards: a card swiped sideways closes its tab through the switcher's
 * callback. Cards cannot be dragged.
 */
public final class TabTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final PhoneTabSwitcher switcher;

    public TabTouchCallback(PhoneTabSwitcher switcher) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.switcher = switcher;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        TabMenuItem tab = ((TabSwitcherOwner) viewHolder).selectedTab;
        TabSwitcherCallback callback = switcher.getCallback();
        if (tab != null && callback != null) {
            ((BrowserUiBridge) callback).owner.tabs.close(tab);
        }
    }
}
