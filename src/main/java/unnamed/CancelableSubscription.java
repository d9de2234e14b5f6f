package unnamed;

import kotlin.jvm.functions.Function0;

public final class CancelableSubscription implements ol {
    public final j41 owner;
    public final BackCallbackEntry entry;

    public CancelableSubscription(j41 owner, BackCallbackEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * Detaches the entry from the owner, clearing owner.c when it is the entry. Entry.enabledChangedCallback is
     * cleared after running, so a second cancel never runs it again.
     */
    @Override
    public final void cancel() {
        this.owner.b.remove(this.entry);
        if (CommonUtils.areEqual(this.owner.c, this.entry)) {
            this.owner.c = null;
        }

        this.entry.cancellables.remove(this);
        Function0<?> action = this.entry.enabledChangedCallback;
        if (action != null) {
            action.invoke();
        }

        this.entry.enabledChangedCallback = null;
    }
}
