package unnamed;

/**
 * What a tab's web engine reports to: the tab's request controller, and the host window whose
 * view models the page scripts read (home page links). Link long presses go to the host's link
 * menu listener.
 */
public final class EngineCallback {
    public final BrowserRequestController controller;
    public final Host host;
    /** Asks for the app permissions a page's request needs (DispatchLambda's permission answer). */
    public PermissionRequester permissionRequester;

    public EngineCallback(BrowserRequestController controller, Host host) {
        this.controller = controller;
        this.host = host;
    }

    /** A long press on a link at x, y of the page at pageUrl; extra is the link's url, cursor the page's cursor drawer. */
    public void onLinkLongPress(Object cursor, String pageUrl, String extra, int x, int y) {
        LinkMenuListener listener = host.linkMenuListener;
        if (listener != null) {
            listener.onLinkMenu(cursor, pageUrl, extra, x, y);
        }
    }

    /** The window that hosts the tabs: its view models and who shows the link menu. */
    public static final class Host {
        /** The window's ViewModelHolder. */
        public final Object models;
        public LinkMenuListener linkMenuListener;
        /** Starts the downloads the pages ask for; while null they are dropped. */
        public DownloadRequestListener downloadRequestListener;
        /** Shows the favorite dialogs the home page asks for (HomePageJsInterface); while null they are dropped. */
        public FavoritesListener favoritesListener;
        /** Told when a video of the page starts playing; may be null. */
        public VideoStartListener videoStartListener;

        public Host(Object models) {
            this.models = models;
        }

        /** A page asked for a download (see WebViewDownloadListener). */
        public void onDownloadRequested(DownloadInfo download) {
            DownloadRequestListener listener = downloadRequestListener;
            if (listener != null) {
                listener.onDownloadRequested(download);
            }
        }
    }

    /** Starts a download a page asked for. */
    public interface DownloadRequestListener {
        void onDownloadRequested(DownloadInfo download);
    }

    /** The home page's favorite dialogs: add a favorite after the others, edit or delete the one at index of its links. */
    public interface FavoritesListener {
        void addFavorite();

        void editFavorite(int index);
    }

    /** Told when a page's video starts playing, with the page's media state. */
    public interface VideoStartListener {
        void onVideoStarted(MediaState state);
    }

    /** Shows the menu of a long-pressed link. */
    public interface LinkMenuListener {
        void onLinkMenu(Object cursor, String pageUrl, String linkUrl, int x, int y);
    }
}
