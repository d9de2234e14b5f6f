package unnamed;

/** What the tab menu (TabMenuView) asks its owner to do with the tab the menu was opened for. */
public interface TabMenuCallback {
    void onCloseTab(TabMenuItem tab);

    void onCloseOtherTabs(TabMenuItem tab);

    void onNewTabToTheRight(TabMenuItem tab);

    void onMoveTabLeft(TabMenuItem tab);

    void onMoveTabRight(TabMenuItem tab);
}
