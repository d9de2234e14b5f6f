package com.sylador.tvwebbrowser.webengine.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebViewCompat;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.io.ByteArrayInputStream;
import java.util.Locale;
import java.util.WeakHashMap;

import unnamed.AdBlockEngineManager;
import unnamed.AlertDialogBuilder;
import unnamed.DialogClickListener2;
import unnamed.BrowserGlobals;
import unnamed.BrowserServices;
import unnamed.CursorDrawerDelegate;
import unnamed.FilterEngine;
import unnamed.FilterParser;
import unnamed.HomePageJsInterface;
import unnamed.WebTab;
import unnamed.TabBridge;
import unnamed.WebJsInterface;
import unnamed.CursorLayout;
import unnamed.PopupManager;
import unnamed.ReplyProxy;
import unnamed.WebMessageData;
import unnamed.CallbackWebView;
import unnamed.ContentTypes;
import unnamed.EngineCallback;
import unnamed.PageZoomController;
import unnamed.Repository;
import unnamed.SettingsScreenBinding;
import unnamed.SharedBindings;
import unnamed.SitePermissionRequest;
import unnamed.TabMenuItem;
import unnamed.WebEngine;
import unnamed.WebViewDownloadListener;
import unnamed.WebViewEngineAdapter;
import unnamed.WebViewLongClickListener;
import unnamed.ZoomScriptBridge;
import unnamed.SettingsCache;
import unnamed.SiteView;
import unnamed.CoroutineContext;
import unnamed.FeatureFlags;
import unnamed.MediaPrefetcher;
import unnamed.MediaSessionAdapter;
import unnamed.MediaState;
import unnamed.PageState;
import unnamed.ResultKt;
import unnamed.WebMediaController;



import kotlin.Unit;

/** The web engine of one tab over an android.webkit.WebView, which is created on first use. */
public class WebViewWebEngine implements WebEngine {
    /** Seconds that rewind and fastForward move the page's media. */
    private static final int SEEK_SECONDS = 10;

    private final Context context;
    /** The tab's url, loaded when there is no saved state to restore. */
    private final String initialUrl;
    /** A state from saveState, restored when the view is built; dropped after that. */
    private Object savedState;
    /** The page's WebView; null until getView builds it. */
    public CallbackWebView webView;
    /** Told of the page's events (link long presses, popups); null while the tab has no host. */
    private EngineCallback callback;
    /** The frame the page is shown in, which draws the pointer over it; null until the page is put in one. */
    public CursorLayout cursorLayout;
    /** Gives each page the zoom kept for its host; set by the host window, null for none. */
    public PageZoomController pageZoom;
    /** The page's "TVBroZoom": the zoom and, in the desktop view of its host, the desktop width. */
    public ZoomScriptBridge zoomBridge;

    /** The media of the page: the videos its script finds (media.videos) and its playback state. */
    public final WebMediaController media = new WebMediaController(new MediaPrefetcher(() -> CoroutineContext.EMPTY));

    /** Gets the page script's messages ("tvbroMedia"): the videos found and the media state. */
    public final MediaSessionAdapter mediaListener = new MediaSessionAdapter(media, (byte) 0);

    /** The page's media state as its script last reported it (the video hint reads it for the current tab). */
    public final PageState pageState = new PageState();

    /** One ReplyProxy per frame (the WebView hands one reply object per frame), which the media listener keys its frames by. */
    private final WeakHashMap<JavaScriptReplyProxy, ReplyProxy> frames = new WeakHashMap<>();

    public WebViewWebEngine(Context context, String initialUrl, Object savedState) {
        this.context = context;
        this.initialUrl = initialUrl;
        this.savedState = savedState;
    }

    /** Builds the WebView on the first call; it restores the saved state, else loads the initial url. */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getView() {
        WebView webView = this.webView;
        if (webView != null) {
            return webView;
        }
        // A CallbackWebView, so the download listener finds this engine (target) and the url it loaded.
        CallbackWebView callbackView = new CallbackWebView(this.context);
        callbackView.target = new WebViewEngineAdapter(this);
        callbackView.setDownloadListener(new WebViewDownloadListener(callbackView));
        PopupManager.install(callbackView);
        // The page script's media messages go to the tab's media controller; a fetched playlist lists the videos again.
        media.onVideos = (kotlin.jvm.functions.Function1<Object, Unit>) videos -> {
            media.videos = (java.util.List) videos;
            return Unit.INSTANCE;
        };
        media.prefetcher.onFetched = () -> ((kotlin.jvm.functions.Function1) media.onVideos).invoke(media.mediaAggregator.getDetectedMedia());
        // The page's media state: kept for the tab; a video that starts playing is told to the host.
        media.onStateChanged = (kotlin.jvm.functions.Function1<Object, Unit>) state -> {
            onMediaState((MediaState) state);
            return Unit.INSTANCE;
        };
        if (FeatureFlags.isSupported("WEB_MESSAGE_LISTENER")) {
            // The page script posts its media state as text; the controller does not reply.
            WebViewCompat.addWebMessageListener(callbackView, "tvbroMedia", java.util.Collections.singleton("*"),
                    (view, message, origin, isMainFrame, reply) -> {
                        ReplyProxy frame = frames.get(reply);
                        if (frame == null) {
                            frame = new ReplyProxy(null);
                            frames.put(reply, frame);
                        }
                        mediaListener.onPostMessage(view, new WebMessageData(message.getData()), origin, isMainFrame, frame);
                    });
            // The script that reports the videos and the media state (assets/page_media.js), in every frame.
            if (FeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
                WebViewCompat.addDocumentStartJavaScript(callbackView, ResultKt.loadAsset(context, "page_media.js"),
                        java.util.Collections.singleton("*"));
            }
        }
        // A long press on a link or an image goes to the host's link menu.
        callbackView.setOnLongClickListener(new WebViewLongClickListener(callbackView));
        // Page scripts read the page zoom (the text zoom) and the desktop width through "TVBroZoom".
        this.zoomBridge = new ZoomScriptBridge(callbackView);
        // Page scripts ask the ad-block engine for their element hiding CSS through "TVBroAdBlock".
        callbackView.addJavascriptInterface(new WebJsInterface(new TabBridge(() -> callbackView.uri)), "TVBroAdBlock");
        // The home page asks for its links (the favorites on it) through "TVBroHome".
        callbackView.addJavascriptInterface(new HomePageJsInterface(new WebTab(this)), "TVBroHome");
        // The page is shown inside a cursor layout, which draws the pointer over it.
        this.cursorLayout = new CursorLayout(this.context);
        this.cursorLayout.addView(callbackView);
        webView = callbackView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page's new windows (window.open, target="_blank") go to the host's onCreateWindow (popup blocking).
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Links open inside this view, or go where the tab's request controller routes them.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                EngineCallback callback = WebViewWebEngine.this.callback;
                return callback != null && callback.controller.routeUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ((CallbackWebView) view).uri = url != null ? Uri.parse(url) : null;
                // The tab keeps the address of the page it shows (saved with the tabs, shown in the address bar).
                EngineCallback callback = WebViewWebEngine.this.callback;
                if (callback != null && url != null) {
                    ((TabMenuItem) callback.controller.context).setUrl(url);
                }
                loading(true);
                PageZoomController pageZoom = WebViewWebEngine.this.pageZoom;
                if (pageZoom != null) {
                    pageZoom.apply(view, url);
                    // A host kept in the desktop view gets the desktop width (SettingsCache.siteViews).
                    SettingsCache cache = pageZoom.settingsOwner.getSettingsCache();
                    String host = PageZoomController.hostOf(url);
                    zoomBridge.desktopMode = cache != null && host != null && cache.getSiteViews().get(host) == SiteView.DESKTOP;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(HIDING_SCRIPT, null);
                loading(false);
            }

            // A site asks for a user name and password: they are asked in the tab's window, and OK sends them
            // (DialogClickListener2); without a window the request is cancelled.
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                EngineCallback callback = WebViewWebEngine.this.callback;
                if (callback == null || callback.permissionRequester == null) {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                    return;
                }
                Context window = callback.permissionRequester.activity;
                View form = LayoutInflater.from(window).inflate(R.layout.dialog_http_auth, null);
                EditText userName = form.findViewById(R.id.etUserName);
                EditText password = form.findViewById(R.id.etPassword);
                new AlertDialogBuilder(window).setTitle(window.getString(R.string.http_auth_title, host)).setView(form)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> handler.cancel())
                        .setPositiveButton(R.string.ok, new DialogClickListener2(handler, userName, password, (byte) 5)).show();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The home page is the app's own, from its assets.
                if (request.getUrl().toString().startsWith(MainActivity.HOME_PAGE_URL)) {
                    return homePageFile(request.getUrl());
                }
                Uri pageUri = ((CallbackWebView) view).uri;
                boolean siteBlocked = isSiteBlocked(pageUri, request);
                boolean ad = !siteBlocked && isBlocked(pageUri, request);
                EngineCallback callback = WebViewWebEngine.this.callback;
                if (ad && callback != null) {
                    // The tab's count of blocked ads, on the main thread.
                    String url = request.getUrl().toString();
                    view.post(() -> callback.controller.countBlockedAd(url));
                }
                return ad || siteBlocked ? new WebResourceResponse("text/plain", "UTF-8",
                        new ByteArrayInputStream(new byte[0])) : null;
            }
        });
        this.webView = (CallbackWebView) webView;
        Object state = this.savedState;
        this.savedState = null;
        WebBackForwardList restored = state instanceof Bundle ? webView.restoreState((Bundle) state) : null;
        if (restored == null) {
            String url = this.initialUrl;
            if (url != null && !url.isEmpty()) {
                webView.loadUrl(url);
            }
        }
        return webView;
    }

    /** The tab's page starts or stops loading: the tab keeps it, and the screen's tab state follows. */
    private void loading(boolean loading) {
        EngineCallback callback = this.callback;
        if (callback != null) {
            ((TabMenuItem) callback.controller.context).setLoading(loading);
            ((Repository) callback.controller.state).notifyChanged();
        }
    }

    /** The home page's file at url from the assets' home/ (index.html for the page itself); a missing one is not found. */
    private WebResourceResponse homePageFile(Uri url) {
        String path = url.getPath() != null ? url.getPath() : "";
        String name = path.substring(path.lastIndexOf('/') + 1);
        name = name.isEmpty() ? "index.html" : name;
        String type = name.endsWith(".js") ? "text/javascript" : name.endsWith(".css") ? "text/css" : "text/html";
        try {
            return new WebResourceResponse(type, "UTF-8", context.getAssets().open("home/" + name));
        } catch (java.io.IOException e) {
            return new WebResourceResponse(type, "UTF-8", 404, "Not Found", null, new ByteArrayInputStream(new byte[0]));
        }
    }

    /**
     * Keeps the page's active media state (null: no media); when a video starts playing, tells the
     * host's video start listener. The screen's tab state follows (the TV video hint reads it).
     */
    private void onMediaState(MediaState state) {
        boolean started = state != null && state.playing && !pageState.playing;
        pageState.hasVideo = state != null;
        pageState.playing = state != null && state.playing;
        pageState.fullscreen = state != null && state.fullscreen;
        pageState.duration = state != null ? state.duration : null;
        pageState.ended = state != null && !state.playing && state.duration != null && state.position >= state.duration;
        EngineCallback callback = this.callback;
        if (started && callback != null && callback.host.videoStartListener != null) {
            callback.host.videoStartListener.onVideoStarted(state);
        }
        if (callback != null) {
            ((Repository) callback.controller.state).notifyChanged();
        }
    }

    /**
     * Asks the page's element hiding CSS of TVBroAdBlock.styles and adds it to the page; when the
     * lists hide by class and id, asks those of the page's elements (generic) too.
     */
    private static final String HIDING_SCRIPT = "(function () { if (!window.TVBroAdBlock) { return; }"
            + " var frame = window !== window.top;"
            + " var s = JSON.parse(TVBroAdBlock.styles(location.href, frame)); var css = s.css;"
            + " if (s.generic) { var classes = {}, ids = {};"
            + " document.querySelectorAll('[class],[id]').forEach(function (e) {"
            + " if (e.id) { ids[e.id] = 1; } e.classList.forEach(function (c) { classes[c] = 1; }); });"
            + " css += TVBroAdBlock.generic(location.href, frame, Object.keys(classes).join(' '), Object.keys(ids).join(' ')); }"
            + " if (css) { var style = document.createElement('style'); style.textContent = css;"
            + " (document.head || document.documentElement).appendChild(style); } })();";

    /**
     * Whether the site filter blocks the request of the page at pageUri; a blocked page itself
     * (main frame) asks the user whether to allow its site (SitePermissionRequest to the tab's host).
     */
    private boolean isSiteBlocked(Uri pageUri, WebResourceRequest request) {
        SettingsScreenBinding filter = SharedBindings.settingsBinding;
        if (filter == null || filter.shouldBlock(request.getUrl(), request.isForMainFrame(), pageUri) == null) {
            return false;
        }
        EngineCallback callback = this.callback;
        if (request.isForMainFrame() && callback != null) {
            ((Repository) callback.controller.state).post(new SitePermissionRequest((TabMenuItem) callback.controller.context,
                    request.getUrl().toString()));
        }
        return true;
    }

    /**
     * Whether the ad-block engine blocks the request of the page at pageUri: not the page itself,
     * and not where the hosts table turns ad blocking off for the page's host.
     */
    public static boolean isBlocked(Uri pageUri, WebResourceRequest request) {
        BrowserServices services = BrowserGlobals.services;
        Uri url = request.getUrl();
        if (services == null || request.isForMainFrame() || pageUri == null || url.getHost() == null) {
            return false;
        }
        FilterEngine engine = ((AdBlockEngineManager) services.adBlockManager).engine;
        if (engine == null || !services.isBlockedUri(pageUri)) {
            return false;
        }
        int match = engine.matchRequest(url.toString(), url.getHost(), pageUri.toString(), pageUri.getHost(),
                requestType(url));
        // A match of an exception rule lets the request through.
        return match >= 0 && (engine.optionFlags[match] & FilterParser.EXCEPTION) == 0;
    }

    /** The type bit (ContentTypes') of a request, told by the extension of its path; other when unknown. */
    private static int requestType(Uri url) {
        String path = url.getPath() != null ? url.getPath().toLowerCase(Locale.ROOT) : "";
        String extension = path.substring(path.lastIndexOf('.') + 1);
        String type;
        switch (extension) {
            case "js":
            case "mjs":
                type = "script";
                break;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "webp":
            case "svg":
            case "ico":
            case "avif":
                type = "image";
                break;
            case "css":
                type = "stylesheet";
                break;
            case "mp4":
            case "webm":
            case "m3u8":
            case "mp3":
            case "ogg":
                type = "media";
                break;
            case "woff":
            case "woff2":
            case "ttf":
            case "otf":
                type = "font";
                break;
            default:
                type = "other";
                break;
        }
        return (Integer) ContentTypes.CONTENT_TYPES.get(type);
    }

    /** The page's url, or the initial url while no view exists. */
    @Override
    public String getUrl() {
        WebView webView = this.webView;
        return webView != null ? webView.getUrl() : this.initialUrl;
    }

    @Override
    public void reload() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void togglePlayback() {
        runOnMedia("if (m.paused) { m.play(); } else { m.pause(); }");
    }

    @Override
    public void stopPlayback() {
        runOnMedia("m.pause();");
    }

    /** Plays the page's paused media again. */
    public void resumePlayback() {
        runOnMedia("if (m.paused) { m.play(); }");
    }

    @Override
    public void rewind() {
        runOnMedia("m.currentTime = Math.max(0, m.currentTime - " + SEEK_SECONDS + ");");
    }

    @Override
    public void fastForward() {
        runOnMedia("m.currentTime = m.currentTime + " + SEEK_SECONDS + ";");
    }

    /** A Bundle with the view's history; before the view exists, the state still to restore. */
    @Override
    public Object saveState() {
        WebView webView = this.webView;
        if (webView == null) {
            return this.savedState;
        }
        Bundle state = new Bundle();
        return webView.saveState(state) != null ? state : null;
    }

    /** Clears the in-memory resource cache; the disk cache stays, so pages reload from it. */
    @Override
    public void trimMemory() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.clearCache(false);
        }
    }

    /** The cookies the engine sends to url, or null when it has none. */
    public final String getCookies(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /** Runs the statement on every video and audio element of the page, bound to m. */
    private void runOnMedia(String statement) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("document.querySelectorAll('video, audio').forEach(function (m) { "
                    + statement + " });", null);
        }
    }

    /** Runs script in the page; does nothing while no view exists. */
    public final void evaluateJavascript(String script) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    /** The pointer drawn over the page, or null while the page has no cursor layout. */
    public final CursorDrawerDelegate getCursorDrawerDelegate() {
        CursorLayout layout = this.cursorLayout;
        return layout != null ? layout.getCursorDrawerDelegate() : null;
    }

    public final EngineCallback getCallback$app() {
        return this.callback;
    }

    public final void setCallback$app(EngineCallback callback) {
        this.callback = callback;
    }
}
