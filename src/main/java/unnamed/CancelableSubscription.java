package unnamed;

public final class CancelableSubscription implements ol {
    public final CallbackDispatcher owner;
    public final b41 entry;

    public CancelableSubscription(CallbackDispatcher owner, b41 entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * Detaches the entry from the owner, clearing owner.inProgressCallback when it is the entry.
     * Entry.c is cleared after running, so a second cancel never runs it again.
     */
    @Override
    public final void cancel() {
        this.owner.callbacks.remove(this.entry);
        if (CommonUtils.areEqual(this.owner.inProgressCallback, this.entry)) {
            this.owner.inProgressCallback = null;
        }

        this.entry.b.remove(this);
        dg0 action = this.entry.c;
        if (action != null) {
            action.invoke();
        }

        this.entry.c = null;
    }
}
