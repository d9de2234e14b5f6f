package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.sylador.tvwebbrowser.TVBro;

/** App-wide values read by the views: the application and whether it runs on a TV. */
public final class Globals {
    /** The application, set once it was created; null before. */
    public static TVBro appContext = TVBro.INSTANCE;
    /** True on TV devices (television UI mode or the leanback feature). */
    public static boolean isTv = detectTv(appContext);

    private Globals() {
    }

    public static boolean detectTv(Context context) {
        if (context == null) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** Thrown when a lateinit property is read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
