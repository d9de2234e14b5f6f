package unnamed;

/** Transaction-ready callback for a surface sync group; nothing needs doing once the transaction is ready. */
public final class SurfaceSyncCallback implements Runnable {
    @Override
    public final void run() {
    }
}
