package unnamed;

import java.io.Closeable;

/** A dispatcher backed by an executor; close() shuts the executor down where it can. */
public abstract class ExecutorDispatcherBase extends IoDispatcher implements Closeable {
    @Override
    public abstract void close();
}
