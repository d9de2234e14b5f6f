/*
 * Runnable that calls refresh on its ViewTarget. The kind byte picks a switch branch, but both
 * branches make the same call, so every kind refreshes.
 */
package unnamed;

public final class TargetRunnable implements Runnable {
    public final byte kind;
    public final ViewTarget target;

    public TargetRunnable(ViewTarget viewTarget, byte b) {
        this.kind = b;
        this.target = viewTarget;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.refresh();
                return;
            default:
                this.target.refresh();
                return;
        }
    }
}
