package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The settings of the sync that earlier versions had (its files in files/sync, its key
 * "tvbro_sync_pairings"); LegacySyncCleanup removes them.
 */
public final class LegacySyncSettings {
    /** The preference names it kept (no file holds them; these follow the names of its other parts). */
    public static final List<String> prefKeys = Arrays.asList("sync_enabled", "sync_device_id", "sync_device_name",
            "sync_pairings", "sync_last_time");

    private LegacySyncSettings() {
    }
}
