package unnamed;

/** App-wide bindings shared by the screens; each stays null until the part that builds it has run. */
public final class SharedBindings {
    /** The content filter (normalizeHost, the allow checks); null until the filter lists are loaded. */
    public static SettingsScreenBinding settingsBinding;

    private SharedBindings() {
    }
}
