/*
 * Holds application-wide components: the context and the fixed DEFAULT settings are set at
 * construction, while every other field stays null or false until assigned.
 */
package unnamed;

import android.content.Context;

public final class AppComponents {
    public final Context context;
    public final DefaultSettings defaults;
    public DownloadController executor;
    public EngineConfig engine;
    public BrowserServices prefs;
    public boolean dataStore;
    public TypedDelegate coroutineScope;

    public AppComponents(Context context) {
        this.context = context;
        this.defaults = DefaultSettings.DEFAULT;
    }
}
