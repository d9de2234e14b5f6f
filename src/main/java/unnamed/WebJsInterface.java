/*
 * Exposes two JavaScript-callable methods that look up cosmetic filtering for a page using the
 * global BrowserServices and its filter engine. Both choose the page URI, or the URI supplied
 * through the bridge, and check it with isBlockedUri. They then pick whichever of the two passes
 * isHttpUrl and query the engine with that URL and its host. A missing service, engine or URI
 * gives an empty answer rather than an exception. Engine runtime failures are absorbed and counted
 * in the engine's idCounter.
 */
package unnamed;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface that supplies cosmetic filtering CSS for the current page.
 */
public final class WebJsInterface {
    /**
     * Its playbackThread is read as a ValueSupplier of the URI used when the call is not for a
     * frame.
     */
    public final TabBridge bridge;

    public WebJsInterface(TabBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Splits on single spaces and drops empty pieces, so "a  b " gives [a, b]; null gives an empty
     * list.
     */
    public static List splitWords(String classIds) {
        List list;
        if (classIds != null) {
            Iterable come = TextUtil.splitOn(classIds, new char[]{' '});
            ArrayList withLength = new ArrayList();
            for (Object obj : come) {
                if (((String) obj).length() > 0) {
                    withLength.add(obj);
                }
            }
            list = withLength;
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    @JavascriptInterface
    public String generic(String pageUrl, boolean pageIsFrame, String classIds, String ids) {
        BrowserServices browserServices = BrowserGlobals.services;
        if (browserServices == null) {
            return "";
        }
        Uri pageUri = pageUrl != null ? Uri.parse(pageUrl) : null;
        if (pageUri == null) {
            return "";
        }
        // When pageIsFrame is false, the URI comes from the bridge's supplier, and a null value
        // there falls back to pageUri in the check below.
        Uri frameUri = pageIsFrame ? pageUri : (Uri) ((ValueSupplier) this.bridge.playbackThread).get();
        List<String> classIdsList = splitWords(classIds);
        List<String> idsList = splitWords(ids);
        FilterEngine engine = ((AdBlockEngineManager) browserServices.adBlockManager).engine;
        if (engine == null) {
            return "";
        }
        if ((!browserServices.isBlockedUri(frameUri == null ? pageUri : frameUri))) {
            return "";
        }
        // The page URI wins if it passes isHttpUrl; otherwise the supplied URI is tried. If
        // neither passes, no CSS is returned.
        Uri frameUriChecked = pageUri;
        if (!BrowserServices.isHttpUrl(pageUri) && frameUri != null) {
            frameUriChecked = frameUri;
        }
        if (!BrowserServices.isHttpUrl(frameUriChecked)) {
            frameUriChecked = null;
        }
        if (frameUriChecked == null) {
            return "";
        }
        String urlString = frameUriChecked.toString();
        String host = frameUriChecked.getHost();
        // A chosen URI with no host throws NullPointerException to the caller instead of returning
        // "".
        Objects.requireNonNull(host);
        try {
            return engine.getCosmeticCss(urlString, host, classIdsList, idsList);
        } catch (RuntimeException e) {
            // An engine failure is turned into "" after bumping the engine's idCounter.
            engine.idCounter.incrementAndGet();
            return "";
        }
    }

    @JavascriptInterface
    public String styles(String pageUrl, boolean pageIsFrame) throws JSONException {
        CosmeticStyles styles;
        CosmeticStyles result = null;
        BrowserServices browserServices = BrowserGlobals.services;
        if (browserServices != null) {
            Uri pageUri = pageUrl != null ? Uri.parse(pageUrl) : null;
            if (pageUri != null) {
                Uri frameUri = pageIsFrame ? pageUri : (Uri) ((ValueSupplier) this.bridge.playbackThread).get();
                FilterEngine engine = ((AdBlockEngineManager) browserServices.adBlockManager).engine;
                if (engine != null) {
                    if (browserServices.isBlockedUri(frameUri == null ? pageUri : frameUri)) {
                        Uri frameUriChecked = pageUri;
                        if (!BrowserServices.isHttpUrl(pageUri) && frameUri != null) {
                            frameUriChecked = frameUri;
                        }
                        if (!BrowserServices.isHttpUrl(frameUriChecked)) {
                            frameUriChecked = null;
                        }
                        if (frameUriChecked == null) {
                            styles = CosmeticStyles.EMPTY;
                        } else {
                            String urlString = frameUriChecked.toString();
                            String host = frameUriChecked.getHost();
                            Objects.requireNonNull(host);
                            FilterResult filterResult;
                            try {
                                filterResult = engine.getCosmeticFilters(urlString, host);
                            } catch (RuntimeException e) {
                                engine.idCounter.incrementAndGet();
                                filterResult = FilterResult.EMPTY;
                            }
                            // The css and generic values are copied from the filter result, which
                            // is FilterResult.EMPTY after an engine failure.
                            styles = new CosmeticStyles(filterResult.hiddenCss, filterResult.genericHide);
                        }
                        result = styles;
                    } else {
                        result = CosmeticStyles.EMPTY;
                    }
                } else {
                    result = CosmeticStyles.EMPTY;
                }
            }
        }
        // When services or the page URI is missing, result stays null and the JSON carries an
        // empty css string and generic false.
        return new JSONObject()
                .put("css", result != null ? result.css : "")
                .put("generic", result != null ? result.generic : false)
                .toString();
    }
}
