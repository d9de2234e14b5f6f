package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/** File and network helpers of the site filter: list states in lists.json, the filter file, list downloads. */
public final class SiteLists {
    private SiteLists() {
    }

    public static SiteListState listStateFromJson(JSONObject obj) {
        SiteListState state = new SiteListState();
        state.count = obj.optInt("count");
        state.etag = obj.optString("etag", null);
        state.lastModified = obj.optString("lastModified", null);
        state.updated = obj.optLong("updated");
        state.failures = obj.optInt("failures");
        state.lastFailure = obj.optLong("lastFailure");
        return state;
    }

    /** Null validators are left out. */
    public static JSONObject listStateToJson(SiteListState state) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("count", state.count);
        if (state.etag != null) {
            obj.put("etag", state.etag);
        }
        if (state.lastModified != null) {
            obj.put("lastModified", state.lastModified);
        }
        obj.put("updated", state.updated);
        obj.put("failures", state.failures);
        obj.put("lastFailure", state.lastFailure);
        return obj;
    }

    /** Reads the filter file; a file of another format version can not be used. */
    public static DomainFilter readDomainFilter(File file) throws IOException, EngineException {
        DomainFilter filter = DomainFilter.read(file);
        if (filter.version != 1) {
            throw new EngineException("version " + filter.version);
        }
        return filter;
    }

    /**
     * Downloads url into file, sending the validators of the saved copy when given. Returns the
     * new validators, or null when the server says the saved copy is still current.
     */
    public static DownloadSuccess downloadList(String url, String etag, String lastModified, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            if (etag != null) {
                connection.setRequestProperty("If-None-Match", etag);
            }
            if (lastModified != null) {
                connection.setRequestProperty("If-Modified-Since", lastModified);
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return null;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                }
            }
            return new DownloadSuccess(connection.getHeaderField("ETag"), connection.getHeaderField("Last-Modified"));
        } finally {
            connection.disconnect();
        }
    }

    /** A downloaded list must be text lines, not a web page (an error or login page sent with status 200). */
    public static void checkListFile(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            int c;
            do {
                c = reader.read();
            } while (c >= 0 && Character.isWhitespace(c));
            if (c == '<') {
                throw new IOException("not a site list: " + file);
            }
        }
    }

    /** Puts the checked download in place of the list file. */
    public static void moveFile(File from, File to) throws IOException {
        if (!from.renameTo(to)) {
            to.delete();
            if (!from.renameTo(to)) {
                throw new IOException("Can not move " + from + " to " + to);
            }
        }
    }
}
