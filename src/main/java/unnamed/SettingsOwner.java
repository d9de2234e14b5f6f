package unnamed;

/** Holder of the per-host settings cache that saveTimestamp writes the allowed windows into. */
public interface SettingsOwner {
    SettingsCache getSettingsCache();
}
