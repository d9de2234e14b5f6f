package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.TabMenuView;

/**
 * One action of the tab menu: hands the menu's tab to the matching TabMenuCallback member.
 * kind: 0 close, 1 close others, 2 new tab to the right, 3 move left, 4 move right.
 */
public final class TabAction implements Runnable {
    public final TabMenuView menuView;
    public final byte kind;

    public TabAction(TabMenuView menuView, byte kind) {
        this.menuView = menuView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TabMenuCallback callback = menuView.getCallback();
        TabMenuItem tab = menuView.tabMenuItem;
        // Nothing to act on until the owner has set the callback and the tab the menu is for.
        if (callback == null || tab == null) {
            return;
        }
        switch (kind) {
            case 0:
                callback.onCloseTab(tab);
                break;
            case 1:
                callback.onCloseOtherTabs(tab);
                break;
            case 2:
                callback.onNewTabToTheRight(tab);
                break;
            case 3:
                callback.onMoveTabLeft(tab);
                break;
            default:
                callback.onMoveTabRight(tab);
                break;
        }
    }
}
