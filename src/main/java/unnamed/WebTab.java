package unnamed;

import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

/** A tab as its page scripts see it: its web engine and whether it shows the home page. */
public final class WebTab {
    public final WebViewWebEngine webEngine;

    public WebTab(WebViewWebEngine webEngine) {
        this.webEngine = webEngine;
    }

    public boolean isHomePage() {
        String url = webEngine.getUrl();
        return url != null && url.startsWith(com.sylador.tvwebbrowser.activity.main.MainActivity.HOME_PAGE_URL);
    }
}
