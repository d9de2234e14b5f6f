package unnamed;

import java.io.IOException;

/**
 * Work done off the calling thread by BackgroundRunnable: process does the work and finish ends
 * it. A failure of process is stored in pendingError for the owner to rethrow later.
 */
public abstract class IoWorker {
    public IOException pendingError;

    public abstract void finish();

    public abstract void process(boolean force) throws Exception;
}
