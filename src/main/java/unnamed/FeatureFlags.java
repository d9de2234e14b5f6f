package unnamed;

import androidx.webkit.WebViewFeature;

/** Whether the WebView on this device supports a feature. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isSupported(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }

    public static boolean lookup(String feature) {
        return isSupported(feature);
    }

    /** Whether WebView supports browsing profiles (multi-profile) on this device. */
    public static boolean isEnabled() {
        return isSupported(WebViewFeature.MULTI_PROFILE);
    }
}
