package unnamed;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

/** Runs the task callable on a worker thread and posts its result to the consumer on handler. */
public final class ReplyRunnable implements Runnable {
    public Callable callable;
    public Consumer consumer;
    public Handler handler;

    @Override
    public void run() {
        Object result;
        try {
            result = callable.call();
        } catch (Exception e) {
            result = null;
        }
        Object delivered = result;
        Consumer consumer = this.consumer;
        handler.post(() -> consumer.accept(delivered));
    }
}
