/*
 * Result callback for settings screens, where kind selects how the value is handled. Kinds 0 and 1
 * select a bookmark or a folder by Long id. Kind 2 turns on web engine debugging when the value is
 * true and then refreshes. Kind 3 launches a SettingsSyncAction when the value is true and
 * parental control is present. Any other kind, on true, clears the parental PIN and kids-mode
 * entries, launches a clear action, clears the repository and refreshes. Every branch returns
 * Unit.
 */
package unnamed;

import android.content.Context;

import com.sylador.tvwebbrowser.TVBro;

import kotlin.Unit;

public final class SettingsToggleAction implements ResultCallback {
    public final SettingsNavigator settings;
    public final byte kind;

    public SettingsToggleAction(SettingsNavigator navigator, byte kind) {
        this.kind = kind;
        this.settings = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SettingsNavigator settings = this.settings;
        switch (kind) {
            case 0: {
                // Unboxing throws if the value is null or not a Long.
                long id = (Long) obj;
                settings.repository.selectBookmark(id);
                return unit;
            }
            case 1: {
                long id = (Long) obj;
                settings.repository.selectItem(BookmarkFilter.FOLDER, id);
                return unit;
            }
            case 2:
                // Only true writes the flag, so false never turns debugging off here, but the
                // screen is refreshed either way.
                if ((Boolean) obj) {
                    settings.repository.config.prefs.edit().putBoolean("web_engine_debug", true).apply();
                }
                settings.refresh();
                return unit;
            case 3: {
                boolean flag = (Boolean) obj;
                TypedDelegate delegate = settings.repository.parental;
                // Nothing is launched when parental control is not configured.
                if (flag && delegate != null) {
                    CoroutineUtils.launch(settings.scope, null, new SettingsSyncAction(delegate, settings, null, (byte) 1), 3);
                }
                return unit;
            }
            default:
                if ((Boolean) obj) {
                    TypedDelegate delegate = settings.repository.parental;
                    if (delegate != null) {
                        // Salt, hash and both failure entries are set to null in one putAll call,
                        // followed by the kids-mode entries.
                        ParentalControl parentalControl = (ParentalControl) delegate.primary;
                        ((FocusRestorer) parentalControl.pinStore.store)
                                .putAll(MapUtils.mapOf(new GroupSnapshot("pin_salt", null), new GroupSnapshot("pin_hash", null),
                                new GroupSnapshot("pin_fails", null), new GroupSnapshot("pin_last_fail", null)));
                        parentalControl.prefs.putAll(MapUtils.mapOf(new GroupSnapshot("kids_active", null), new GroupSnapshot("main_left_at", null)));
                        Context applicationContext = ((ContextHolder) delegate.secondary).context.getApplicationContext();
                        TVBro app = TVBro.instance;
                        // The clear action runs in the app component's scope with the application
                        // context rather than in this screen's scope.
                        CoroutineUtils.launch(AppGlobals.getDefaultComponent().scope, null, new SettingsClearAction(applicationContext, null, (byte) 0), 3);
                        AppGlobals.getDefaultComponent().getRepository().clear();
                    }
                    // The refresh happens on true even when no parental control exists.
                    settings.refresh();
                }
                return unit;
        }
    }
}
