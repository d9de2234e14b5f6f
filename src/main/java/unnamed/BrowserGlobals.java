package unnamed;

/** The app's services that page scripts reach (the ad-block engine); set when the app starts. */
public final class BrowserGlobals {
    public static volatile BrowserServices services;

    private BrowserGlobals() {
    }
}
