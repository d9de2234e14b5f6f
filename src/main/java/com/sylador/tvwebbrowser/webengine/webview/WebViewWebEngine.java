package com.sylador.tvwebbrowser.webengine.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.CursorDrawerDelegate;
import unnamed.CursorLayout;
import unnamed.BlobDownloader;
import unnamed.CallbackWebView;
import unnamed.EngineCallback;
import unnamed.PageZoomController;
import unnamed.WebEngine;
import unnamed.WebViewDownloadListener;
import unnamed.WebViewEngineAdapter;
import unnamed.WebViewLongClickListener;
import unnamed.ZoomScriptBridge;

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
        BlobDownloader.install(callbackView);
        // A long press on a link or an image goes to the host's link menu.
        callbackView.setOnLongClickListener(new WebViewLongClickListener(callbackView));
        // Page scripts read the page zoom (the text zoom) through "TVBroZoom".
        new ZoomScriptBridge(callbackView);
        // The page is shown inside a cursor layout, which draws the pointer over it.
        this.cursorLayout = new CursorLayout(this.context);
        this.cursorLayout.addView(callbackView);
        webView = callbackView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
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
                PageZoomController pageZoom = WebViewWebEngine.this.pageZoom;
                if (pageZoom != null) {
                    pageZoom.apply(view, url);
                }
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
