package unnamed;

import java.util.concurrent.CancellationException;

/** Work started in the background that can be stopped before it ends. */
public interface CancellableJob {
    /** Stops the work; cause may be null for a plain cancellation. */
    void cancel(CancellationException cause);
}
