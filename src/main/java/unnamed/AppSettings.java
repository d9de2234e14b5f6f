package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The user's settings, kept in the app's default preferences, and the built-in search engines.
 */
public final class AppSettings {
    /**
     * Names of the built-in search engines, in the order of SearchEngineUtils.searchEngineDomains;
     * engineUrls holds the search url of each at the same position.
     */
    public static final List<String> engineNames = Collections.unmodifiableList(Arrays.asList(
            "google", "bing", "yahoo", "duckduckgo", "yandex", "startpage", "qwant"));
    /** Search url of each engine in engineNames; [query] marks where the query goes. */
    public static final List<String> engineUrls = Collections.unmodifiableList(Arrays.asList(
            "https://www.google.com/search?q=[query]",
            "https://www.bing.com/search?q=[query]",
            "https://search.yahoo.com/search?p=[query]",
            "https://duckduckgo.com/?q=[query]",
            "https://yandex.com/search/?text=[query]",
            "https://www.startpage.com/do/search?query=[query]",
            "https://www.qwant.com/?q=[query]"));
    /**
     * Search suggestion address of each engine in engineNames (an OpenSearch suggestions reply); [query] marks where
     * the typed words go, [lang] the language.
     */
    public static final List<String> engineSuggestionUrls = Collections.unmodifiableList(Arrays.asList(
            "https://suggestqueries.google.com/complete/search?client=firefox&hl=[lang]&q=[query]",
            "https://api.bing.com/osjson.aspx?query=[query]",
            "https://search.yahoo.com/sugg/os?command=[query]&output=fxjson",
            "https://duckduckgo.com/ac/?q=[query]&type=list",
            "https://suggest.yandex.com/suggest-ff.cgi?part=[query]",
            "https://www.startpage.com/suggestions?q=[query]&format=opensearch",
            "https://api.qwant.com/api/suggest/?q=[query]&client=opensearch"));
    /** Whether text typed in the address bar may be sent to the search engine. */
    public static volatile boolean searchEnabled = true;

    public final SharedPreferences prefs;
    /** Set when the settings end the app (SettingsScreenListener.onExit), with pendingRestart. */
    public boolean pendingExit;
    public boolean pendingRestart;

    public AppSettings(Context context) {
        // The default preferences file, the one androidx.preference uses.
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Reads the settings file now; when another thread is still reading it, waits for that. */
    public final void load() {
        prefs.getAll();
    }

    /** The content uri of the folder downloads go to, or null for the default downloads folder. */
    public final String getFolderUri() {
        return prefs.getString("download_folder_uri", null);
    }

    /** The readable name of the download folder, or null when none was picked. */
    public final String getFolderLabel() {
        return prefs.getString("download_folder_label", null);
    }

    /** Stores the picked download folder: its content uri and the label shown for it. */
    public final void setDownloadFolder(String uri, String label) {
        prefs.edit().putString("download_folder_uri", uri).putString("download_folder_label", label).apply();
    }

    /**
     * The proxy the user set (keys proxy, proxy_type HTTP or SOCKS5, proxy_host, proxy_port,
     * proxy_username, proxy_password), or null when it is off or has no host.
     */
    public final ProxySettings proxySettings() {
        String host = prefs.getString("proxy_host", "");
        if (!prefs.getBoolean("proxy", false) || host == null || host.isEmpty()) {
            return null;
        }
        Integer port = NumberParser.parseInt(10, prefs.getString("proxy_port", ""));
        return new ProxySettings(ProxyType.valueOf(prefs.getString("proxy_type", ProxyType.HTTP.name())), host,
                port != null ? port : 8080, prefs.getString("proxy_username", null), prefs.getString("proxy_password", null));
    }

    /** The DNS over HTTPS server (keys dns and dns_url) the relay resolves through, or null when it is off. */
    public final DnsRelayConfig dnsRelayConfig() {
        String url = prefs.getString("dns_url", "");
        if (!prefs.getBoolean("dns", false) || url == null || url.isEmpty()) {
            return null;
        }
        return new DnsRelayConfig(url, null, null);
    }
}
