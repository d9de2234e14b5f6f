/*
 * Continuation for SettingsCache that holds a name, the resumed result and label flags. On resume
 * it sets the top flag bit and calls updateFavicon again with itself as the last argument.
 */
package unnamed;

public final class UpdateFaviconContinuation extends SuspendContinuation {
    public String name;
    public Object result;
    public int labelFlags;
    public final SettingsCache owner;

    public UpdateFaviconContinuation(SettingsCache wrapper, SuspendContinuation completion) {
        super(completion);
        this.owner = wrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.updateFavicon(null, null, this);
    }
}
