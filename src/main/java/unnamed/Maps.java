package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map builders (like Kotlin's mapOf). */
public final class Maps {
    private Maps() {
    }

    /** A map of the pairs' first values to their second ones, in the pairs' order; a later pair's value wins. */
    public static Map mapOf(NTuple2[] pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>(pairs.length * 2);
        for (NTuple2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
