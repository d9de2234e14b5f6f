/*
 * Listener that disposes its held handle whenever onError is called, and reports that it does not
 * act while cancelling.
 */
package unnamed;

public final class CancelOnErrorListener extends ListenerBase {
    public final DisposableHandle callback;

    public CancelOnErrorListener(DisposableHandle callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }

    @Override
    public final void onError(Throwable th) {
        this.callback.dispose();
    }
}
