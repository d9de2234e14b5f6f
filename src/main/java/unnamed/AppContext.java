package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's global state, created once for the application: its default preferences, whether the
 * browser runs incognito, and the home page and search engine read from the preferences.
 */
public final class AppContext {
    public final Context context;
    public final SharedPreferences prefs;
    public final boolean incognito;
    /** The selected search engine's name; observers read value. */
    public final State searchEngineState;

    public AppContext(Context context, boolean incognito) {
        this.context = context.getApplicationContext();
        // The default preferences file, the one androidx.preference uses.
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.incognito = incognito;
        this.searchEngineState = new State(prefs.getString("search_engine", ""));
    }

    public final boolean isIncognito() {
        return this.incognito;
    }

    /** The stored home page mode; an unknown or missing value gives HOME_PAGE. */
    public final HomePageMode getHomePageMode() {
        String name = prefs.getString("home_page_mode", null);
        for (HomePageMode mode : HomePageMode.values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return HomePageMode.HOME_PAGE;
    }

    /**
     * The address the home key opens: the stored custom page in CUSTOM mode, the search engine's
     * site in SEARCH_ENGINE mode, else the app's home page.
     */
    public final String homePage() {
        HomePageMode mode = getHomePageMode();
        if (mode == HomePageMode.CUSTOM) {
            String url = prefs.getString("home_page", null);
            if (url != null && !url.isEmpty()) {
                return url;
            }
        } else if (mode == HomePageMode.SEARCH_ENGINE) {
            // A picked built-in engine stores only its name: getSearchEngineUrl gives the engine's own address.
            String template = getSearchEngineUrl();
            android.net.Uri uri = template == null ? null : android.net.Uri.parse(template);
            if (uri != null && uri.getScheme() != null && uri.getHost() != null) {
                return uri.getScheme() + "://" + uri.getHost() + "/";
            }
        }
        return com.sylador.tvwebbrowser.activity.main.MainActivity.HOME_PAGE_URL;
    }

    /**
     * The search url template, with [query] where the query goes: the chosen engine's (name
     * "search_engine"), else the stored own url ("search_engine_url"), else the first built-in engine's.
     */
    public final String getSearchEngineUrl() {
        String template = SearchEngineUtils.findEngineName(prefs.getString("search_engine", ""),
                prefs.getString("search_engine_url", ""));
        return template != null ? template : AppSettings.engineUrls.get(0);
    }

    /** Selects a search engine: stores its name and url and publishes the name. */
    public final void setSearchEngine(String name, String url) {
        prefs.edit().putString("search_engine", name).putString("search_engine_url", url).apply();
        searchEngineState.value = name;
    }

    /** What the home page shows. */
    public enum HomePageMode {
        HOME_PAGE, SEARCH_ENGINE, CUSTOM
    }

    /** A value that is read where it is current. */
    public static final class State {
        public volatile Object value;

        public State(Object value) {
            this.value = value;
        }
    }
}
