/*
 * Runnable with two jobs, chosen by the constructor used. Kind 0 walks a set of subscribers. For
 * each one not released it records the event flag (unless -1), marks it pending and delivers the
 * event to its listener. Kind 1 tells the tabs view that a tab was added. It then smooth-scrolls
 * the tab strip to that tab's index minus the offset, when that position is valid but not
 * completely visible.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.tabs.TabsView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class TabTask implements Runnable {

    public final byte kind;

    public final Object holder;

    public final Object item;

    public final int value;

    public TabTask(BrowserScreen browserScreen, TabMenuItem tabMenuItem, int offset) {
        this.kind = 1;
        this.holder = browserScreen;
        this.item = tabMenuItem;
        this.value = offset;
    }

    /**
     * eventFlag -1 means no flag is recorded for the subscribers.
     */
    public TabTask(CopyOnWriteArraySet listeners, int eventFlag, Invoker event) {
        this.kind = 0;
        this.holder = listeners;
        this.value = eventFlag;
        this.item = event;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int noPosition = -1;
        int value = this.value;
        Object item = this.item;
        Object holder = this.holder;
        switch (kind) {
            case 0: {
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) holder;
                Invoker event = (Invoker) item;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during delivery do not disturb this loop.
                for (Subscriber listenerHolder : (CopyOnWriteArraySet<Subscriber>) listeners) {
                    if (!listenerHolder.released) {
                        if (value != -1) {
                            listenerHolder.builder.addKey(value);
                        }
                        // pending is already true while the listener runs.
                        listenerHolder.pending = true;
                        event.invoke(listenerHolder.listener);
                    }
                }
                return;
            }
            default: {
                BrowserScreen browserScreen = (BrowserScreen) holder;
                TabMenuItem tabMenuItem = (TabMenuItem) item;
                BrowserUi browserUi = browserScreen.ui;
                browserUi.tabsView.onTabAdded(tabMenuItem);
                TabsView tabsView = browserUi.tabsView;
                // A tab missing from the list gives -1 here and the scroll is skipped. Example: a
                // tab at 5 with offset 1 targets position 4.
                int indexOf = browserScreen.tabsManager.tabs.indexOf(tabMenuItem) - value;
                TabsViewHolder tabsHolder = tabsView.holder;
                RecyclerView.LayoutManager layoutManager = tabsHolder.recyclerView.getLayoutManager();
                // The recycler must use a LinearLayoutManager or the cast fails.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // The position must also fit the adapter's item count, which is checked separately
                // from the manager's tab list.
                if (indexOf >= 0 && indexOf < ((ArrayList) tabsView.adapter.items).size()) {
                    int firstCompletelyVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Acts only when the index lies before the first completely visible child or
                    // after the last one. With no such child it is noPosition, so the lower bound never
                    // triggers.
                    if (indexOf < firstCompletelyVisible || indexOf > linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                        tabsHolder.recyclerView.smoothScrollToPosition(indexOf);
                    }
                }
                return;
            }
        }
    }
}
