package unnamed;

import android.app.Activity;
import android.view.View;

import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

/**
 * What the built-in player view reports to the browser and reads from it: host is the activity
 * with its site settings and downloads, screen the browser screen under the player.
 */
public final class PlayerCallback {
    public final Host host;
    public final BrowserScreen screen;

    public PlayerCallback(Host host, BrowserScreen screen) {
        this.host = host;
        this.screen = screen;
    }

    /**
     * The player closed. Unless playback went on elsewhere, the page's media paused for the player
     * plays again, from resumePosition (seconds) when the site's player handed over one; the page
     * takes focus back.
     */
    public final void onPlayerClosed(CloseReason reason, Double resumePosition) {
        BrowserScreen screen = this.screen;
        WebEngine engine = screen.getWebEngine();
        if (reason != CloseReason.ELSEWHERE && screen.playbackPaused && engine instanceof WebViewWebEngine) {
            WebViewWebEngine webEngine = (WebViewWebEngine) engine;
            if (resumePosition != null) {
                webEngine.evaluateJavascript("document.querySelectorAll('video, audio').forEach(function (m) { m.currentTime = "
                        + resumePosition + "; });");
            }
            webEngine.resumePlayback();
        }
        screen.playbackPaused = false;
        View page = engine != null ? engine.getView() : null;
        if (page != null && page.isAttachedToWindow() && page.isShown()) {
            page.requestFocus();
        }
    }

    /** The activity the player runs in, its per-site settings and where downloads go. */
    public static final class Host {
        public final Activity activity;
        public final SiteSettings siteSettings;
        public final DownloadHandler downloadHandler;

        public Host(Activity activity, SiteSettings siteSettings, DownloadHandler downloadHandler) {
            this.activity = activity;
            this.siteSettings = siteSettings;
            this.downloadHandler = downloadHandler;
        }
    }
}
