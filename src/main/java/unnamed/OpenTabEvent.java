package unnamed;

/** Event asking the screen to open tab (a new tab, e.g. for a link) and show it. */
public final class OpenTabEvent implements BrowserEvent {
    public final TabMenuItem tab;

    public OpenTabEvent(TabMenuItem tab) {
        this.tab = tab;
    }

    @Override
    public final String toString() {
        return "OpenTab(tab=" + this.tab + ")";
    }
}
