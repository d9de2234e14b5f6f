package unnamed;

/** References to the app's running services, held by the AppComponent (see AppGlobals.instance().services()). */
public final class ServiceRegistry {
    /** The running DownloadService wrapped in an ObjectWrapper; null while it is not running. */
    public volatile ObjectWrapper downloadServiceRef;
}
