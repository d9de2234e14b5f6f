package unnamed;

import java.util.ArrayDeque;

/** Runs enqueued tasks one at a time, in order, on a background thread of its own. */
public final class TaskQueue {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Thread worker;

    public final void enqueue(Runnable task) {
        synchronized (this.tasks) {
            this.tasks.add(task);
            if (this.worker == null) {
                this.worker = new Thread(this::drain, "TaskQueue");
                this.worker.setDaemon(true);
                this.worker.start();
            }
        }
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (this.tasks) {
                task = this.tasks.poll();
                if (task == null) {
                    // The next enqueue starts a new worker.
                    this.worker = null;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException | Error e) {
                // A failing task ends this worker; the tasks behind it go to a new one.
                synchronized (this.tasks) {
                    this.worker = null;
                    if (!this.tasks.isEmpty()) {
                        this.worker = new Thread(this::drain, "TaskQueue");
                        this.worker.setDaemon(true);
                        this.worker.start();
                    }
                }
                throw e;
            }
        }
    }
}
