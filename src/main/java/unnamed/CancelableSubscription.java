package unnamed;

import kotlin.jvm.functions.Function0;

public final class CancelableSubscription implements Cancellable {
    public final CallbackDispatcher owner;
    public final BackCallbackEntry entry;

    public CancelableSubscription(CallbackDispatcher owner, BackCallbackEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * Detaches the entry from the owner, clearing owner.inProgressCallback when it is the entry.
     * Entry.enabledChangedCallback is cleared after running, so a second cancel never runs it again.
     */
    @Override
    public final void cancel() {
        this.owner.callbacks.remove(this.entry);
        if (CommonUtils.areEqual(this.owner.inProgressCallback, this.entry)) {
            this.owner.inProgressCallback = null;
        }

        this.entry.cancellables.remove(this);
        Function0<?> action = this.entry.enabledChangedCallback;
        if (action != null) {
            action.invoke();
        }

        this.entry.enabledChangedCallback = null;
    }
}
