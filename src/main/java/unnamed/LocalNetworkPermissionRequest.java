package unnamed;

/** Asks the main screen to request the local network permission that the page being loaded needs. */
public final class LocalNetworkPermissionRequest implements ExternalAction {
    public static final LocalNetworkPermissionRequest INSTANCE = new LocalNetworkPermissionRequest();

    private LocalNetworkPermissionRequest() {
    }

    @Override
    public final String toString() {
        return "LocalNetworkPermissionRequest";
    }
}
