package unnamed;

/** Makes a config current: the loaded one if there is one, else the fallback. */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    /** Returns the config now in use, or null when there is none at all. */
    public static synchronized RemoteConfig load() {
        if (RemoteConfig.current == null) {
            RemoteConfig.current = RemoteConfig.fallback;
        }
        return RemoteConfig.current;
    }
}
