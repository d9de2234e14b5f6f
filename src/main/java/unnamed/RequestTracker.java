package unnamed;

import android.net.Uri;

/**
 * Follows the media playlists of a multivariant playlist (like media3's HLS playlist tracker): the
 * playlists by URI, the one playing now, and the loader that fetches a playlist node.
 */
public final class RequestTracker {
    public final Registry registry = new Registry();
    /** The playlist playing now; the others are loaded only when forced. */
    public Uri activeUri;
    /** Fetches the playlist of the ContentNode it is handed. */
    public final ValueCallback loader;

    public RequestTracker(ValueCallback loader) {
        this.loader = loader;
    }
}
