package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** Splits playlist addresses so playlists under the same directory can be recognized. */
public final class PlaylistUrls {
    private PlaylistUrls() {
    }

    /**
     * The base (scheme, host and port) and the directory path segments of url, without the file
     * name. Example: https://h/a/b/index.m3u8 gives ("https://h", [a, b]). Null without a scheme
     * or host.
     */
    public static Pair<String, List<String>> split(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getEncodedAuthority();
        if (scheme == null || authority == null || uri.getHost() == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        List<String> directories = new ArrayList<>(segments);
        if (!directories.isEmpty()) {
            directories.remove(directories.size() - 1);
        }
        return new Pair<>(scheme + "://" + authority, directories);
    }
}
