package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/** Map helpers. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The value of key; throws when the map has no such key. */
    public static <K, V> V getValue(Map<K, V> map, K key) {
        V value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** A map of the pairs (first: key, second: value) in their order; a later pair wins on a repeated key. */
    public static <K, V> Map<K, V> mapOf(GroupSnapshot<K, V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(pairs.length * 4 / 3 + 1);
        for (GroupSnapshot<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
