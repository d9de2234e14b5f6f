package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A set of config values. current is the config in use once loaded; fallback is the one shipped
 * with the app, used until a loaded one exists.
 */
public final class RemoteConfig {
    public static volatile RemoteConfig current;
    public static volatile RemoteConfig fallback;

    public final Map<String, String> values;

    public RemoteConfig(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public final String get(String key, String defaultValue) {
        String value = this.values.get(key);
        return value != null ? value : defaultValue;
    }
}
