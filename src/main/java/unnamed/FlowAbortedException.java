package unnamed;

import java.util.concurrent.CancellationException;

/** Thrown by a collector to stop a flow early; owner is the collector that stopped it. */
public final class FlowAbortedException extends CancellationException {
    public final transient Object owner;

    public FlowAbortedException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Used for control flow only, so the stack trace is not needed.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
