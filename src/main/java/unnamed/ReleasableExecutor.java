package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Executor backed by a service, with the action that frees the service when it is released. */
public final class ReleasableExecutor implements Executor {
    public final ExecutorService service;
    public final SimpleCallbacks onRelease;

    public ReleasableExecutor(ExecutorService service, SimpleCallbacks onRelease) {
        this.service = service;
        this.onRelease = onRelease;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }

    public void release() {
        onRelease.accept(service);
    }
}
