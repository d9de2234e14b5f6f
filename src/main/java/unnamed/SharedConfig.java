/*
 * Value wrapper around one ConfigValue taken from a DatabaseHolder, with a shared DEFAULT instance
 * and equality by that value alone.
 */
package unnamed;

import java.util.Objects;

public final class SharedConfig {
    public final ConfigValue config;

    public static final SharedConfig DEFAULT;

    public SharedConfig(DatabaseHolder databaseHolder) {
        // The holder's value must be a ConfigValue or this cast throws ClassCastException.
        this.config = (ConfigValue) databaseHolder.value;
    }

    static {
        DatabaseHolder debuggingOverlay = new DatabaseHolder((byte) 22, false);
        ConfigValue debuggableLevelConfig = ConfigValue.of(2, 1, 5);
        debuggingOverlay.value = debuggableLevelConfig;
        SharedConfig debuggingOverlayResult = new SharedConfig(debuggingOverlay);
        DEFAULT = debuggingOverlayResult;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SharedConfig) {
            SharedConfig config = (SharedConfig) obj;
            if (this.config.equals(config.config)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Everything besides config is a constant, so only config changes the hash, which matches
        // equals.
        return Objects.hash(this.config, null, null, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE);
    }
}
