package unnamed;

/** The app's default settings; DEFAULT is the one shared instance. */
public final class DefaultSettings {
    public static final DefaultSettings DEFAULT = new DefaultSettings();

    private DefaultSettings() {
    }
}
