package unnamed;

/** The settings the main screen reads (MainActivity.getSettingsModel). */
public final class SettingsModel {
    public final AppContext settings;

    public SettingsModel(AppContext settings) {
        this.settings = settings;
    }
}
