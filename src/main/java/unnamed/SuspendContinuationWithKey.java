/*
 * Continuation for the settings cache's built-in player update. It keeps a key and a label across
 * suspension. On resume it stores the result, flags the label and calls the update again with
 * itself, so the call continues where it stopped.
 */
package unnamed;

public final class SuspendContinuationWithKey extends Continuation2 {
    public String key;
    public Object result;
    public int label;
    public final SettingsCache owner;

    public SuspendContinuationWithKey(SettingsCache settingsCache, Continuation2 continuation2) {
        super(continuation2);
        this.owner = settingsCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateBuiltInPlayer(null, null, this);
    }
}
