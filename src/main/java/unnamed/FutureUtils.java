package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Reading finished futures. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /**
     * The result of a future that is done, waiting through interrupts; the failure of the
     * computation is thrown as ExecutionException, a cancellation as CancellationException.
     */
    public static Object getResult(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
