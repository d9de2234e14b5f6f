package unnamed;

/** Event asking the screen to request the local network permission for the page; carries nothing. */
public final class NoOpEvent implements BrowserEvent {
    public static final NoOpEvent INSTANCE = new NoOpEvent();

    private NoOpEvent() {
    }

    @Override
    public final String toString() {
        return "RequestLocalNetworkPermission";
    }
}
