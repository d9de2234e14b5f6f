/*
 * Continuation for a suspended SettingsCache.updateSiteView call. invokeSuspend stores the resumed
 * value, flags label, and calls updateSiteView again with null arguments and itself as the
 * continuation.
 */
package unnamed;

public final class CallbackContinuation extends Continuation2 {

    public String savedText;
    public Object result;
    public int label;
    public final SettingsCache owner;

    public CallbackContinuation(SettingsCache owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.owner.updateSiteView(null, null, this);
    }
}
