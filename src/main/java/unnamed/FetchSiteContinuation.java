/*
 * Continuation for SettingsCache.fetchSite: when resumed, it stores the result, sets the sign bit
 * of label, and calls fetchSite again with itself so the suspended call can continue.
 */
package unnamed;

public final class FetchSiteContinuation extends Continuation {
    public Object result;
    public int label;
    public String tag;
    public final SettingsCache owner;

    public FetchSiteContinuation(SettingsCache owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSite(null, this);
    }
}
