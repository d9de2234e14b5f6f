package unnamed;

/** Gives the current site filter settings. */
public interface SettingsSource {
    Settings getSettings();
}
