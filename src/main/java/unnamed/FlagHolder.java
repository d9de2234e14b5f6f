package unnamed;

/** A shared flag, false; OpenSearchDiscovery reads it only for its class to be loaded. */
public final class FlagHolder {
    public static boolean flag;

    private FlagHolder() {
    }
}
