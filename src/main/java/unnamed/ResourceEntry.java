package unnamed;

/** A cached resource and the number of requests using it; refCount is changed under the entry's lock. */
public final class ResourceEntry {
    public final Object resource;
    public int refCount;

    public ResourceEntry(Object resource) {
        this.resource = resource;
    }
}
