package unnamed;

/** How the current tab's page was reached: NONE without a page, SECURE over https, INSECURE otherwise. */
public enum ConnectionType {
    NONE,
    SECURE,
    INSECURE
}
