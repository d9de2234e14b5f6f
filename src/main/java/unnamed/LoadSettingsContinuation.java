/*
 * Resumes SettingsCache.loadSettings: it stores the resumed result, sets the sign bit of label,
 * then calls loadSettings again with this continuation.
 */
package unnamed;

public final class LoadSettingsContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SettingsCache settingsCache;

    public LoadSettingsContinuation(SettingsCache settingsCache, Continuation2 continuation) {
        super(continuation);
        this.settingsCache = settingsCache;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.settingsCache.loadSettings(this);
    }
}
