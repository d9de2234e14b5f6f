package unnamed;

import java.util.LinkedHashMap;

/** Base of maps that keep their entries in a LinkedHashMap, in insertion order. */
public abstract class MapBase {
    public final LinkedHashMap entries = new LinkedHashMap();
}
