package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reading a stream manifest and turning it into the stream options it offers. */
public final class ManifestUtils {
    /** No segments: what an empty track list starts from. */
    public static final List segments = Collections.EMPTY_LIST;

    private ManifestUtils() {
    }

    /** The manifest text at url, fetched with headers; a status outside 2xx throws HttpException2. */
    public static String fetchContent(String url, Map headers) throws IOException {
        return new String(fetchBytes(url, 0, null, headers), TextCharsets.DEFAULT);
    }

    /** The bytes of url, or of its range from offset, length bytes long when length is given; a status outside 2xx throws HttpException2. */
    static byte[] fetchBytes(String url, long offset, Long length, Map headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) ProxyManager.openConnection(new URL(url));
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            if (length != null) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-" + (offset + length - 1));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpException2(code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[65536];
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=\\d+x(\\d+)");
    private static final Pattern BANDWIDTH = Pattern.compile("[:,]BANDWIDTH=(\\d+)");

    /**
     * One option per variant playlist of the master playlist, in its order, with the height and bit
     * rate its RESOLUTION and BANDWIDTH give (0 when not given); none is a format error.
     */
    public static FetchResult fromMasterPlaylist(MasterPlaylist master, Map headers) {
        ArrayList options = new ArrayList();
        for (Object variant : master.playlists) {
            String info = (String) master.streamInfo.get(variant);
            int height = attribute(RESOLUTION, info);
            int bitrate = attribute(BANDWIDTH, info);
            options.add(new MediaOption(new StreamSpec(StreamKind.HLS, (String) variant, height > 0 ? height : null,
                    bitrate > 0 ? bitrate : null, null, null, null, null, null, null), height, bitrate));
        }
        return options.isEmpty() ? new FetchError("format") : new FetchSuccess(options);
    }

    /** The number pattern's group gives in the tag line info; 0 when the line or the attribute is missing. */
    private static int attribute(Pattern pattern, String info) {
        Matcher matcher = info != null ? pattern.matcher(info) : null;
        return matcher != null && matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    /**
     * One option per unprotected video representation of the first period. The manifest is checked
     * first the way a save would select it, so live, protected and empty manifests throw.
     */
    public static FetchResult toDashResult(DashManifestData manifest, String url) throws UnsupportedStreamError {
        StreamSpec any = new StreamSpec(StreamKind.DASH, url, null, null, null, null, null, null, null, null);
        TrackSelectionResult selection = DashStreamSelector.selectTracks(manifest, any);
        double durationSec = ((TrackInfo) selection.first).durationUs / 1000000.0d;
        ArrayList options = new ArrayList();
        for (Object element : DashStreamSelector.getAdaptationsOfType(manifest.getPeriod(0), 2)) {
            RepresentationEntry video = (RepresentationEntry) element;
            if (DashStreamSelector.isProtected(video)) {
                continue;
            }
            TrackFormat format = video.format;
            StreamSpec spec = new StreamSpec(StreamKind.DASH, url, format.height, format.bitrate, durationSec, null,
                    format.id, format.bitrate, null, null);
            options.add(new MediaOption(spec, format.height, format.bitrate));
        }
        return options.isEmpty() ? new FetchError("format") : new FetchSuccess(options);
    }
}
