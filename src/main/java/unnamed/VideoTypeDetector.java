package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the page script's video sources are: MIME types of HLS and of XML manifests, and the URL's path. */
public final class VideoTypeDetector {
    /** File extensions of the streamed kinds. */
    public static final Map extensionTypes = new HashMap();
    public static final List hlsMimeTypes = Arrays.asList("application/x-mpegurl", "application/vnd.apple.mpegurl", "audio/mpegurl", "audio/x-mpegurl");
    public static final List xmlMimeTypes = Arrays.asList("application/xml", "text/xml");

    static {
        extensionTypes.put("m3u8", MediaType.HLS);
        extensionTypes.put("mpd", MediaType.DASH);
    }

    private VideoTypeDetector() {
    }

    /** The path of an http or https URL, or null for any other URL (blob:, data:...). */
    public static String urlPath(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = uri.getPath();
        return path != null ? path : "";
    }
}
