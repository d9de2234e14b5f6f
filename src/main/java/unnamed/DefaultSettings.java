package unnamed;

/**
 * The app's default settings; DEFAULT is the one shared instance. As an Action it is the clock
 * the site filter checks allowances against: invoke returns the current time in milliseconds.
 */
public final class DefaultSettings implements Action {
    public static final DefaultSettings DEFAULT = new DefaultSettings();

    private DefaultSettings() {
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
