package unnamed;

import java.util.Objects;

/** App-wide helpers: argument and state checks and null-safe equality. */
public final class AppGlobals {
    /** The app's configuration; null until the app context is set up. */
    public static AppConfig config;

    /** True once the app found that WebView supports multiple profiles (downloads then check the chosen profile). */
    public static boolean once;

    /** The user's settings; null until the application has created them. */
    public static AppSettings settings;
    /** True while the site filter checks the pages: restoring the tabs then waits (at most 1 s) for its lists. */
    public static volatile boolean monitor;
    /** True while the app runs restricted (features such as downloads, other apps and PiP are limited). */
    public static boolean restricted;

    /** Whether the site filter checks the pages' requests (SettingsScreenBinding.shouldBlock); read through ConfigProvider kind 3. */
    public static volatile Boolean sharedState = Boolean.TRUE;

    private static AppComponent defaultComponent;

    /** The app-wide component, made on first use. */
    public static synchronized AppComponent getDefaultComponent() {
        if (defaultComponent == null) {
            defaultComponent = new AppComponent();
        }
        return defaultComponent;
    }

    /** The app-wide component (the same as getDefaultComponent()). */
    public static AppComponent instance() {
        return getDefaultComponent();
    }

    private AppGlobals() {
    }

    /** Throws IllegalStateException when expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException when expression is false. */
    public static void requireTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException when expression is false. */
    public static void requireCondition(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** True when both are null or a equals b. */
    public static boolean equalsNullSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Thrown when a lateinit property is read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
