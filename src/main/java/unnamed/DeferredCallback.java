/*
 * Runnable that completes an UpdateTracker with a stored payload when the tracker's state counter
 * allows it.
 */
package unnamed;

public final class DeferredCallback implements Runnable {
    public final byte kind;
    public final UpdateTracker target;
    public final Object payload;

    public DeferredCallback(UpdateTracker target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        UpdateTracker holder = this.target;
        switch (this.kind) {
            case 0:
                if (holder.state == 0) {
                    holder.complete(this.payload);
                }
                break;
            default:
                // Non-zero kinds count down: with state 2, the first run leaves 1 and the second
                // reaches 0 and completes.
                if (--holder.state == 0) {
                    holder.complete(this.payload);
                }
                break;
        }
    }
}
