package unnamed;

/** Where the built-in player finds its profile check. */
public final class PreferencesUtils {
    public static final TvChecker checker = new TvChecker();

    private PreferencesUtils() {
    }
}
