package unnamed;

/** A pathway clone: the pathway it copies (oldId), its own id and how its URIs are made. */
public final class ProviderEntry {
    public final String oldId;
    public final String newId;
    public final ProviderMeta meta;

    public ProviderEntry(String oldId, String newId, ProviderMeta meta) {
        this.oldId = oldId;
        this.newId = newId;
        this.meta = meta;
    }
}
