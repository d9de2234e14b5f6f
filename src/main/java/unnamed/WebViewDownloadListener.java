/*
 * Each download start first copies lastUrl into pendingUrl and stops if the engine has no
 * callback. Non-blob URLs go to the host with the page URL and cookies. For blob URLs, the origin
 * is extracted and the owners of message listeners registered for it are gathered. A
 * RequestChannel is then built over those owners with a fresh id, stored in PopupManager.channels
 * and started, and a BlobDownloadCallback receives its result.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.webkit.DownloadListener;

import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Turns WebView download requests into a DownloadInfo for the host, or, for blob: URLs, into a
 * RequestChannel to the page's frames.
 */
public final class WebViewDownloadListener implements DownloadListener {
    public final CallbackWebView webView;

    public WebViewDownloadListener(CallbackWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String type, long contentLength) {
        Log.i("s72", "DownloadListener.onDownloadStart url: " + url + " disposition: " + contentDisposition + " type: " + type + " length: " + contentLength);
        CallbackWebView wv = webView;
        // pendingUrl is updated even when no callback exists and nothing else happens.
        wv.pendingUrl = wv.lastUrl;
        WebViewEngineAdapter adapter = (WebViewEngineAdapter) wv.target;
        WebViewWebEngine engine = adapter.engine;
        EngineCallback callback = engine.getCallback$app();
        if (callback == null) {
            return;
        }
        if (!StringUtils.startsWith(url, "blob:", true)) {
            DownloadInfo download = new DownloadInfo(url, engine.getUrl(), userAgent, engine.getCookies(url), null, type, contentDisposition, contentLength, null, null, 16144);
            callback.host.onDownloadRequested(download);
            return;
        }
        String pageUrl = engine.getUrl();
        Handler mainHandler = PopupManager.handler;
        BlobDownloadCallback resultCallback = new BlobDownloadCallback(callback, url, pageUrl, userAgent, type, contentDisposition, contentLength);
        // origin part of the blob url, e.g. "https://host" for "blob:https://host/id"
        String origin;
        if (!StringUtils.startsWith(url, "blob:", true)) {
            origin = null;
        } else {
            String blobTarget = url.substring(5);
            int schemeEnd = StringSearch.indexOf(blobTarget, "://", 0, false, 6);
            // When "://" is missing or sits at the very start, the origin becomes the literal
            // string "null".
            if (schemeEnd <= 0) {
                origin = "null";
            } else {
                int originEnd = StringSearch.indexOfAny(blobTarget, new char[]{'/', '?', '#'}, schemeEnd + 3, false);
                origin = blobTarget.substring(0, originEnd < 0 ? blobTarget.length() : originEnd).toLowerCase(Locale.ROOT);
            }
        }
        Collection scripts;
        // Listeners are only looked up when both WebView features are supported; otherwise the
        // channel starts with an empty list.
        if (FeatureFlags.isSupported("DOCUMENT_START_SCRIPT") && FeatureFlags.isSupported("WEB_MESSAGE_LISTENER") && origin != null) {
            WebMessageListenerStore registry = PopupManager.listeners;
            String normalizedOrigin = origin.toLowerCase(Locale.ROOT);
            ArrayList entries = registry.entries;
            // Matching entries are collected by walking from the end of the list back to the
            // start.
            ReversedListView reversed = new ReversedListView(entries);
            ArrayList matching = new ArrayList<>();
            Iterator iterator = reversed.iterator();
            while (true) {
                ReversedListIterator reversedIterator = (ReversedListIterator) iterator;
                if (!reversedIterator.delegate.hasPrevious()) {
                    break;
                }
                Object entry = reversedIterator.delegate.previous();
                if (((WebMessageListenerEntry) entry).origin.equals(normalizedOrigin)) {
                    matching.add(entry);
                }
            }
            // Main-frame entries are placed before the rest, and each group keeps that
            // end-to-start order.
            ArrayList preferred = new ArrayList<>();
            for (Object entry : matching) {
                if (((WebMessageListenerEntry) entry).isMainFrame) {
                    preferred.add(entry);
                }
            }
            ArrayList others = new ArrayList<>();
            for (Object entry : matching) {
                if (!((WebMessageListenerEntry) entry).isMainFrame) {
                    others.add(entry);
                }
            }
            ArrayList ordered = ListConcat.concat(preferred, others);
            ArrayList values = new ArrayList<>(CollectionHelpers.sizeOrDefault(ordered));
            scripts = values;
            // Only the owner of each entry is passed on to the channel.
            for (WebMessageListenerEntry script : (ArrayList<WebMessageListenerEntry>) ordered) {
                values.add(script.owner);
            }
        } else {
            scripts = EmptyCollections.LIST;
        }
        // Ids come from an incrementing counter and key the channel in PopupManager.channels,
        // where it is put before start runs.
        int id = PopupManager.nextId++;
        RequestChannel task = new RequestChannel(id, url, new DequeList(new CollectionWrapper(scripts)), FeatureFlags.isSupported("WEB_MESSAGE_ARRAY_BUFFER"), resultCallback);
        PopupManager.channels.put(id, task);
        PopupManager.start(task);
    }
}
