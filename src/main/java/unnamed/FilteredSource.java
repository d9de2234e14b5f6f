/*
 * Key that pairs a filter with the innermost non-filtered key: wrapping a FilteredSource reuses
 * its rootKey, so rootKey is never itself a FilteredSource.
 */
package unnamed;

public final class FilteredSource implements ContextKey {
    public final ResultCallback filter;
    public final ContextKey rootKey;

    public FilteredSource(ContextKey source, ResultCallback filter) {
        this.filter = filter;
        if (!(source instanceof FilteredSource)) {
            source.getClass();
            this.rootKey = source;
            return;
        }
        this.rootKey = ((FilteredSource) source).rootKey;
    }
}
