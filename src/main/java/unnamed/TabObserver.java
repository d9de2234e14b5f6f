package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

/**
 * Observer of the switcher's TabController while the switcher is shown: kind 0 follows the tab
 * list, kind 1 the selected tab.
 */
public final class TabObserver implements TabController.Observer {
    public final PhoneTabSwitcher switcher;
    public final byte kind;

    public TabObserver(PhoneTabSwitcher switcher, byte kind) {
        this.switcher = switcher;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                switcher.adapter.setItems((java.util.List) value);
                return;
            default:
                switcher.adapter.setSelected((TabMenuItem) value);
                return;
        }
    }
}
