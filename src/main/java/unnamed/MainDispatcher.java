package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread through handler; tasks started there run in place. */
public final class MainDispatcher extends IoDispatcher {
    private final Handler handler;

    public MainDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.handler.post(block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    @Override
    public String toString() {
        return "Dispatchers.Main.immediate";
    }
}
