package unnamed;

/** Metadata entries found in the played stream. */
public final class MetadataInfo {
    public final ItemList entries;

    public MetadataInfo(ItemList entries) {
        this.entries = entries;
    }
}
