package unnamed;

/**
 * Array map that answers the Map queries on top of CompactMap's storage: size(), value lookup,
 * and equality and hash code by content, so it equals any Map with the same entries.
 */
public class ArrayMapBase extends CompactMap {
    public final int size() {
        return this.size;
    }

    public final boolean containsValue(Object value) {
        return indexOf(value) >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof java.util.Map)) {
            return false;
        }
        java.util.Map other = (java.util.Map) obj;
        if (this.size != other.size()) {
            return false;
        }
        try {
            for (int i = 0; i < this.size; i++) {
                Object key = keyAt(i);
                Object mine = valueAt(i);
                Object theirs = other.get(key);
                if (mine == null) {
                    if (theirs != null || !other.containsKey(key)) {
                        return false;
                    }
                } else if (!mine.equals(theirs)) {
                    return false;
                }
            }
        } catch (NullPointerException | ClassCastException e) {
            // the other map cannot hold our keys
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same as a Map's hash: the sum over entries of key hash XOR value hash.
        int result = 0;
        for (int i = 0; i < this.size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            result += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }
}
