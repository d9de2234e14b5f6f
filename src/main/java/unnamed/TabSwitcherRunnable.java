package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

/**
 * Actions of the phone tab switcher. run (kind 0) ends the fade-out of hide by taking the
 * switcher out of the layout. onClick is the click of a switcher button: kind 0 incognito,
 * 1 close all tabs, 2 new tab, 3 done; the tab actions go to the switcher's callback, and do
 * nothing while none is set.
 */
public final class TabSwitcherRunnable implements Runnable, View.OnClickListener {
    public final PhoneTabSwitcher switcher;
    public final byte kind;

    public TabSwitcherRunnable(PhoneTabSwitcher switcher, byte kind) {
        this.switcher = switcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        switcher.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            switcher.hide();
            return;
        }
        TabSwitcherCallback callback = switcher.getCallback();
        if (callback == null) {
            return;
        }
        MainActivityHolder owner = ((BrowserUiBridge) callback).owner;
        switch (kind) {
            case 0:
                owner.toggleIncognitoMode();
                return;
            case 1:
                owner.tabs.closeAll();
                switcher.hide();
                return;
            default:
                owner.tabs.openNewTab();
                switcher.hide();
                return;
        }
    }
}
