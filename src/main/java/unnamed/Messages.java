package unnamed;

/** How long the screen's short messages (Snackbars) stay. */
public final class Messages {
    public static final Messages INSTANCE = new Messages();

    /** Time a message shows, in milliseconds. */
    public static final long SHORT_MS = 2750;
    public static final long LONG_MS = 4000;

    private Messages() {
    }
}
