package unnamed;

/** Key of a cached resource: its source and the size it is decoded to. */
public final class ResourceKey {
    public final Object source;
    public final int width;
    public final int height;

    public ResourceKey(Object source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceKey)) {
            return false;
        }
        ResourceKey that = (ResourceKey) other;
        return source.equals(that.source) && width == that.width && height == that.height;
    }

    @Override
    public int hashCode() {
        return (source.hashCode() * 31 + width) * 31 + height;
    }
}
