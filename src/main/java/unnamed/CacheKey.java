/*
 * Value key made of a name, a type, a width and a height, for use in hash-based maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey {
    public final String name;
    public final String type;
    public final int width;
    public final int height;

    public CacheKey(int width, int height, String name, String type) {
        this.name = name;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) o;
        // Equal only when all four fields match; name and type may be null, and Objects.equals
        // treats two nulls as equal.
        return this.width == cacheKey.width && this.height == cacheKey.height && Objects.equals(this.name, cacheKey.name) && Objects.equals(this.type, cacheKey.type);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal keys always hash alike.
        return Objects.hash(this.name, this.type, Integer.valueOf(this.width), Integer.valueOf(this.height));
    }
}
