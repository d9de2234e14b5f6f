/*
 * Reports whether the algorithmic darkening feature can be used: it takes the base FeatureFlag
 * answer and, only on Android below API 29, also requires the loaded WebView package to report a
 * major version of 105 or more.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.webkit.WebViewCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag {
    /**
     * Matches only a run of digits at the very start of the text, so "104.0.1" yields "104" and
     * "beta-1" yields no match.
     */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    /** Below API 29 the WebView package's major version must be at least 105. */
    @Override
    public final boolean isSupported() {
        boolean supported = super.isSupported();
        if (supported && Build.VERSION.SDK_INT < 29) {
            PackageInfo webViewPackage = WebViewCompat.getCurrentLoadedWebViewPackage();
            // With no loaded WebView package the version cannot be checked, so the feature counts
            // as unsupported.
            if (webViewPackage == null) {
                return false;
            }
            Matcher matcher = this.versionPattern.matcher(webViewPackage.versionName);
            // For "105.2" the digits "105" parse to 105 and pass; for "104.9" they give 104 and
            // fail; a name with no leading digits fails.
            return matcher.find() && Integer.parseInt(webViewPackage.versionName.substring(matcher.start(), matcher.end())) >= 105;
        }
        return supported;
    }
}
