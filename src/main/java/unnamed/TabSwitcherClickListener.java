/*
 * Handles clicks in the phone tab switcher; action 0 closes the owner's selected tab and hides the
 * switcher, and any other action selects that tab. Nothing happens without a selected tab or a
 * callback on the switcher.
 */
package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

public final class TabSwitcherClickListener implements View.OnClickListener {
    public final byte action;
    public final TabSwitcherOwner owner;
    public final PhoneTabSwitcher view;

    public TabSwitcherClickListener(TabSwitcherOwner tabSwitcherOwner, PhoneTabSwitcher phoneTabSwitcher, byte b) {
        this.action = b;
        this.owner = tabSwitcherOwner;
        this.view = phoneTabSwitcher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        PhoneTabSwitcher phoneTabSwitcher = this.view;
        TabSwitcherOwner tabSwitcherOwner = this.owner;
        switch (b) {
            case 0:
                // The tab is read at click time, so the current selection is the one acted on.
                TabMenuItem tabMenuItem = tabSwitcherOwner.selectedTab;
                if (tabMenuItem != null) {
                    TabSwitcherCallback callback = phoneTabSwitcher.getCallback();
                    if (callback != null) {
                        // The callback must be a BrowserUiBridge, otherwise the cast throws; its
                        // owner holds the tabs and the switcher.
                        MainActivityHolder mainActivityHolder = ((BrowserUiBridge) callback).owner;
                        mainActivityHolder.tabs.close(tabMenuItem);
                        ((PhoneTabSwitcher) mainActivityHolder.switcherHolder.view).hide();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Selecting leaves the switcher open; only the close branch hides it.
                TabMenuItem tabMenuItem2 = tabSwitcherOwner.selectedTab;
                if (tabMenuItem2 != null) {
                    TabSwitcherCallback callback2 = phoneTabSwitcher.getCallback();
                    if (callback2 != null) {
                        ((BrowserUiBridge) callback2).owner.tabs.select(tabMenuItem2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
