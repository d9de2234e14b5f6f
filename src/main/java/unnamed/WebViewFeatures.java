package unnamed;

import androidx.webkit.WebViewFeature;

/** A WebView feature the installed WebView provider may support. */
public final class WebViewFeatures {
    /** Messages whose payload may be a string or an array buffer. */
    public static final WebViewFeatures MESSAGE_PAYLOAD = new WebViewFeatures(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER);

    public final String feature;

    public WebViewFeatures(String feature) {
        this.feature = feature;
    }

    public final boolean isSupported() {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
