package unnamed;

import android.net.Uri;

/** A playlist request that was parsed: the URI it is for. */
public final class ParsedRequest {
    public final Uri uri;

    public ParsedRequest(Uri uri) {
        this.uri = uri;
    }
}
