package unnamed;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

/** Runs the task g on a worker thread and posts its result to the consumer h on handler i. */
public final class tg1 implements Runnable {
    public Callable g;
    public Consumer h;
    public Handler i;

    @Override
    public void run() {
        Object result;
        try {
            result = g.call();
        } catch (Exception e) {
            result = null;
        }
        Object delivered = result;
        Consumer consumer = h;
        i.post(() -> consumer.accept(delivered));
    }
}
