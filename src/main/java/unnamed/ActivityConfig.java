package unnamed;

/** What the main screen lets pages do (MainActivity.config()): enabled, whether they may open other apps in kids mode. */
public final class ActivityConfig {
    public boolean enabled = true;
}
