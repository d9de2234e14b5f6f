package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers. */
public final class MapOps {
    private MapOps() {
    }

    /** A read-only map of the pairs (first to second) in order. */
    public static Map mapOf(GroupSnapshot... pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (GroupSnapshot pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return Collections.unmodifiableMap(map);
    }
}
