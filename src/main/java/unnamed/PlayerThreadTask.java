package unnamed;

/**
 * Work posted to a player part's own thread; kind tells which (14: release the AnalyticsDispatcher
 * target, so its listeners get no further events).
 */
public final class PlayerThreadTask implements Runnable {
    public final Object target;
    public final byte kind;

    public PlayerThreadTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                ((AnalyticsDispatcher) this.target).release();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
