package unnamed;

/** Whether the main screen browses normally or in incognito mode (MainActivity.getBrowsingMode()). */
public enum BrowsingMode {
    NORMAL,
    INCOGNITO
}
