/*
 * Executor that forwards every submitted command straight to the wrapped executor service, and
 * also carries the scheduler context it was built with.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorAdapter implements Executor {
    public final ExecutorContext scheduler;

    public final ExecutorService executorService;

    public ExecutorAdapter(ExecutorService executorService, ExecutorContext scheduler) {
        this.executorService = executorService;
        this.scheduler = scheduler;
    }

    @Override
    public final void execute(Runnable command) {
        this.executorService.execute(command);
    }
}
