/*
 * Runnable whose behaviour is chosen by the state byte the constructor sets. In state 0, which the
 * no-argument constructor sets, first, second and third must be set by the caller before run. run
 * then calls the TaskCallable in first and posts a SwitchRunnable carrying the result to the
 * ResultConsumer in second, using the Handler in third. In state 1, run launches a
 * ContinuationBlock on the continuation's context plus the download dispatcher.
 */
package unnamed;

import android.os.Handler;

public final class DeferredTask implements Runnable {
    public Object first;
    public Object second;
    public final byte state;
    public Object third;

    public DeferredTask() {
        this.state = (byte) 0;
    }

    public DeferredTask(CancellableContinuation continuation, TransformFunction transform, TaskCallback callback) {
        this.state = (byte) 1;
        this.first = continuation;
        this.second = transform;
        this.third = callback;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case (byte) 0:
                // An exception from call is swallowed and leaves obj null, so the consumer
                // receives null instead of the error.
                Object obj = null;
                try {
                    obj = ((TaskCallable) this.first).call();
                } catch (Exception unused) {
                }
                ((Handler) this.third).post(new SwitchRunnable((ResultConsumer) this.second, obj, (byte) 11));
                return;
            default:
                CancellableContinuation cur = (CancellableContinuation) this.first;
                try {
                    // Any throwable from building the context or launching goes to the
                    // continuation's fail instead of escaping run.
                    JobFactory.launch(cur.context.plus(DownloadController.dispatcher), new ContinuationBlock((TransformFunction) this.second, cur, (TaskCallback) this.third, null, (byte) 4));
                } catch (Throwable th) {
                    cur.fail(th);
                }
                return;
        }
    }
}
