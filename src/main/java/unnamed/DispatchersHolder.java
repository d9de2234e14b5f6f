package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The shared dispatcher for blocking work such as file and network access. */
public final class DispatchersHolder {
    /** Dispatcher of up to 64 daemon threads; idle threads end after 60 seconds. */
    public static final IoDispatcher io = new PoolDispatcher(64);

    public static final IoDispatcher IO = io;

    private DispatchersHolder() {
    }

    private static final class PoolDispatcher extends IoDispatcher {
        private final ThreadPoolExecutor pool;

        PoolDispatcher(int threads) {
            AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = runnable -> {
                Thread thread = new Thread(runnable, "Dispatchers.IO-worker-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            };
            pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
            pool.allowCoreThreadTimeOut(true);
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            pool.execute(block);
        }

        @Override
        public String toString() {
            return "Dispatchers.IO";
        }
    }
}
