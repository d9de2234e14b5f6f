package unnamed;

/**
 * Where a URL the page navigates to goes. BrowserRequestController.routeUrl dispatches on the
 * ordinal, so the order of the constants is part of the behaviour.
 */
public enum UrlRoute {
    /** Not loaded: the navigation is swallowed. */
    BLOCK,
    /** Loaded by the web view itself. */
    LOAD,
    /** Held back until the user grants the local network permission. */
    REQUEST_LOCAL_NETWORK_PERMISSION,
    /** An intent: URI, handed to the app as a load request. */
    OPEN_INTENT_URI,
    /** A non-network scheme, opened by another app through a VIEW intent. */
    OPEN_IN_EXTERNAL_APP
}
