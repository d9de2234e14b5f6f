package unnamed;

import java.util.concurrent.Future;

/** Cancels a future when disposed or when the continuation it is registered on is cancelled. */
public final class FutureDisposable implements DisposableHandle, ReplaceFunction {
    public final Future future;
    public final byte kind;

    public FutureDisposable(Future future, byte kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        // false lets a run in progress finish.
        future.cancel(false);
    }

    /** Cancellation handler: the cause is not needed to cancel the future. */
    @Override
    public Object invoke(Object cause) {
        future.cancel(false);
        return null;
    }

    @Override
    public String toString() {
        return "CancelFutureOnCancel[" + future + "]";
    }
}
