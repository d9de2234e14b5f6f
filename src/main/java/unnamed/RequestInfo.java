package unnamed;

import android.net.Uri;

/** The request a media entry answers (like media3's MediaItem.RequestMetadata); EMPTY is none. */
public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo(null);

    public final Uri mediaUri;

    public RequestInfo(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }
}
