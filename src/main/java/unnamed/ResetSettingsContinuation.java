/*
 * Resumption object for SettingsCache.resetSettings: on resume it records the result, sets the
 * sign bit of label, and calls resetSettings again with itself.
 */
package unnamed;

public final class ResetSettingsContinuation extends Continuation2 {
    public Object resultContinuation;

    public final SettingsCache settings;
    public int label;

    public ResetSettingsContinuation(SettingsCache settingsCache, Continuation2 continuation2) {
        super(continuation2);
        this.settings = settingsCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultContinuation = obj;
        this.label |= Integer.MIN_VALUE;
        return this.settings.resetSettings(this);
    }
}
