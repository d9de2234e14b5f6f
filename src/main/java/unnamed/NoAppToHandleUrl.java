package unnamed;

/** Tells the main screen that no installed app can open the URL the page asked to open. */
public final class NoAppToHandleUrl implements ExternalAction {
    public static final NoAppToHandleUrl INSTANCE = new NoAppToHandleUrl();

    private NoAppToHandleUrl() {
    }

    @Override
    public final String toString() {
        return "NoAppToHandleUrl";
    }
}
