package unnamed;

/**
 * The main screen's user interface (MainActivity.shell): it shows the current tab's state, the
 * actions and downloads the browser hands on, and the panels the keys open.
 */
public interface Shell {
    /** Shows the state of the current tab (title, progress, blocked counters...). */
    void onTabState(CurrentTabState state);

    /** Acts on an action the main screen does not handle itself. */
    void handleAction(ExternalAction action);

    /** Takes a download the browser started. */
    void handleDownload(DownloadItem item);

    /** Leaves the browser: back with no page to go back to. */
    void exit();

    void toggleMenu();

    void showHistory();

    void showBookmarks();

    /** Closes the menus and panels shown over the page. */
    void hideOverlays();
}
