package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The body of a launch that stores a host's allowed window: saveTimestamp(owner, key, expiry),
 * which records now as the start and expiry as the end in the owner's settings cache.
 */
public final class SaveTimestampCoroutine extends CoroutineImpl {
    public final SettingsOwner owner;
    public final String key;
    public final long expiry;
    public int label;

    public SaveTimestampCoroutine(SettingsOwner owner, String key, long expiry, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.key = key;
        this.expiry = expiry;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SaveTimestampCoroutine(this.owner, this.key, this.expiry, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                Checks.throwOnFailure(result);
                this.label = 1;
                Object outcome = SaveTimestampCoroutineKt.saveTimestamp(this.owner, this.key, this.expiry, new ResumeBridge(this));
                // Resumed through the bridge once the settings are written.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Checks.throwOnFailure(result);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
