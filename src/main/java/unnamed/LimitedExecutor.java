package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A view of a dispatcher that runs at most parallelism tasks at once: tasks are queued, and up to
 * parallelism workers (SwitchRunnable kind 10) on the underlying dispatcher drain the queue.
 */
public final class LimitedExecutor extends IoDispatcher {
    public static final AtomicIntegerFieldUpdater<LimitedExecutor> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(LimitedExecutor.class, "workers");

    public final IoDispatcher dispatcher;
    public final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    /** Held while a worker decides to stop, so a task queued meanwhile is not stranded. */
    public final Object workerLock = new Object();
    public volatile int workers;

    public LimitedExecutor(IoDispatcher dispatcher, int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (runningWorkers.get(this) >= parallelism || !tryAllocateWorker()) {
            return;
        }
        Runnable task = nextTaskOrRelease();
        if (task == null) {
            return;
        }
        CoroutineRunner.dispatch(dispatcher, this, new SwitchRunnable(task, this, (byte) 10));
    }

    private boolean tryAllocateWorker() {
        synchronized (workerLock) {
            if (runningWorkers.get(this) >= parallelism) {
                return false;
            }
            runningWorkers.incrementAndGet(this);
            return true;
        }
    }

    /** The next queued task; with none, the calling worker stops and null is returned. */
    public Runnable nextTaskOrRelease() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) {
                return next;
            }
            synchronized (workerLock) {
                runningWorkers.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers.incrementAndGet(this);
            }
        }
    }

    @Override
    public String toString() {
        return dispatcher + ".limitedParallelism(" + parallelism + ")";
    }
}
