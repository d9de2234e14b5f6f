package unnamed;

import android.net.Uri;

/** Where a media's address points: a local file or content, a remote http(s) stream, or other (data:, blob: ...). */
public enum SourceType {
    FILE,
    REMOTE,
    OTHER;

    /** The kind of the given address; a null address counts as OTHER. */
    public static SourceType of(String url) {
        if (url == null) {
            return OTHER;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("content")) {
            // An address without a scheme is a path on the device.
            return FILE;
        }
        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return REMOTE;
        }
        return OTHER;
    }
}
