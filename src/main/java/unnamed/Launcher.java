package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Starts task bodies in a scope. Start modes: 0 on a background thread, 1 not started, 3 at once on the calling thread. */
public final class Launcher {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private Launcher() {
    }

    public static LaunchedTask start(TaskScope scope, CoroutineContext context, TaskBody body, int start) {
        LaunchedTask task = new LaunchedTask();
        Runnable run = () -> {
            try {
                body.invoke(scope);
                task.complete(null);
            } catch (Throwable e) {
                task.complete(e);
            }
        };
        if (start == 3) {
            run.run();
        } else if (start != 1) {
            BACKGROUND.execute(run);
        }
        return task;
    }
}
