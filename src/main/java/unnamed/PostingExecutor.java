package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Executor that posts each command to a handler, so it runs on the handler's thread. */
public final class PostingExecutor implements Executor {
    public final Handler handler;
    public final byte kind;

    public PostingExecutor(Handler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
