package unnamed;

/** What the page scripts of a tab may ask of it: playbackThread supplies the Uri of the tab's page (a ValueSupplier). */
public final class TabBridge {
    public final Object playbackThread;

    public TabBridge(ValueSupplier pageUri) {
        this.playbackThread = pageUri;
    }
}
