package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map that cannot change after it is built (see EntryBuilder); it iterates in insertion order. */
public final class EntryMap extends AbstractMap {
    public static final EntryMap EMPTY = new EntryMap(new LinkedHashMap());

    private final Map entries;

    EntryMap(LinkedHashMap entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    @Override
    public final Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.entries.containsKey(key);
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public final Set entrySet() {
        return this.entries.entrySet();
    }
}
