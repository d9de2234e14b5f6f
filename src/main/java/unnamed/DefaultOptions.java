package unnamed;

/** The player's default clock (like media3's Clock.DEFAULT): its callers read the time from android.os.SystemClock. */
public final class DefaultOptions {

    /** The one instance, shared by every player. */
    public static final DefaultOptions DEFAULT = new DefaultOptions();

    private DefaultOptions() {
    }
}
