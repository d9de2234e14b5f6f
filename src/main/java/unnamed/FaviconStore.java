package unnamed;

import com.sylador.tvwebbrowser.TVBro;

import java.io.File;

/** Where the favicons of sites are stored: the favicons folder in the app's cache. */
public final class FaviconStore {
    private FaviconStore() {
    }

    public static String getDirectory() {
        TVBro context = TVBro.instance;
        if (context == null) {
            throw new IllegalStateException("AppContext is not initialized");
        }
        return context.getCacheDir().getAbsolutePath() + File.separator + "favicons";
    }
}
