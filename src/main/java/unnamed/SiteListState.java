package unnamed;

/** Download state of one site filter list: domain count, HTTP validators, last update and failures. */
public final class SiteListState {
    public int count;
    public String etag;
    public String lastModified;
    public long updated;
    public int failures;
    public long lastFailure;
    // Of ad-block lists: the filters taken from the list, and its title.
    public int summary;
    public String metadata;
}
