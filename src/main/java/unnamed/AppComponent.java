package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app-wide objects that outlive any screen: the app scope that work not tied to a screen is
 * launched in, and the media module.
 */
public final class AppComponent {
    /** Runs on the main thread, under a job one failing task does not cancel; never cancelled. */
    public final TaskScope appScope = new AppScope();
    /** The same app scope, under the name the settings code uses. */
    public final TaskScope scope = appScope;
    private final MediaModule mediaModule = new MediaModule();

    private final ServiceRegistry services = new ServiceRegistry();

    /** References to the app's running services. */
    public final ServiceRegistry services() {
        return services;
    }

    private AppSettings settings;

    /** The app's settings (its default preferences); made on first use. */
    public final synchronized AppSettings getSettings() {
        if (settings == null) {
            settings = new AppSettings(com.sylador.tvwebbrowser.TVBro.instance);
        }
        return settings;
    }

    private SettingsRepository repository;

    /** The settings' data (SettingsToggleAction); made on first use. */
    public final synchronized SettingsRepository getRepository() {
        if (repository == null) {
            repository = new SettingsRepository(com.sylador.tvwebbrowser.TVBro.instance);
        }
        return repository;
    }

    /** The app's ad-block engine (made by TVBro at start). */
    public final AdBlockEngineManager adBlock() {
        return com.sylador.tvwebbrowser.TVBro.instance.adBlock;
    }

    /** One update of the ad-block lists that are due (ListUpdateJob). */
    public final ListsUpdateTask getUpdateTask() {
        return new ListsUpdateTask(adBlock());
    }

    public final MediaModule getMediaModule() {
        return mediaModule;
    }

    private static final class AppScope implements TaskScope {
        private final CoroutineContext coroutineContext =
                new IgnoringExceptionHandler(null).plus(new MainDispatcher(new Handler(Looper.getMainLooper())));

        @Override
        public CoroutineContext getCoroutineContext() {
            return coroutineContext;
        }
    }
}
