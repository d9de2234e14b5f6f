package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Map building helpers. */
public final class StdlibKt {
    private StdlibKt() {
    }

    /** A read-only map of the entries in their order; a later entry with the same key replaces an earlier one. */
    public static Map mapOf(PreferenceEntry... entries) {
        LinkedHashMap map = new LinkedHashMap(entries.length * 2);
        for (PreferenceEntry entry : entries) {
            map.put(entry.first, entry.second);
        }
        return Collections.unmodifiableMap(map);
    }
}
