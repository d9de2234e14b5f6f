package unnamed;

import java.util.List;

/**
 * What the TV settings screen shows: the page tabs (PageTab), the active page, its rows and whether
 * the restart panel shows.
 */
public final class ScreenState {
    public final List<PageTab> tabs;
    public final Page activePage;
    public final List<SettingGroup> rows;
    public final boolean panelVisible;

    public ScreenState(List<PageTab> tabs, Page activePage, List<SettingGroup> rows, boolean panelVisible) {
        this.tabs = tabs;
        this.activePage = activePage;
        this.rows = rows;
        this.panelVisible = panelVisible;
    }
}
