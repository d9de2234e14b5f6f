package unnamed;

import java.util.LinkedHashMap;

/** Collects key-value entries and builds an EntryMap from them; null keys and values are refused. */
public final class EntryBuilder {
    private final LinkedHashMap entries;
    private boolean duplicate;

    public EntryBuilder(int expectedSize) {
        this.entries = new LinkedHashMap(Math.max(4, expectedSize * 4 / 3 + 1));
    }

    public final EntryBuilder addEntry(Object key, Object value) {
        key.getClass();
        value.getClass();
        if (this.entries.put(key, value) != null) {
            this.duplicate = true;
        }
        return this;
    }

    /**
     * The map of the entries added. With throwOnDuplicate, a key added twice throws
     * IllegalArgumentException; without it the last value of the key is kept.
     */
    public final EntryMap build(boolean throwOnDuplicate) {
        if (throwOnDuplicate && this.duplicate) {
            throw new IllegalArgumentException("Multiple entries with same key");
        }
        return this.entries.isEmpty() ? EntryMap.EMPTY : new EntryMap(new LinkedHashMap(this.entries));
    }
}
