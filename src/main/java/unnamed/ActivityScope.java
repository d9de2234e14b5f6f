package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The task scope of an activity's (or any lifecycle owner's) lifecycle: tasks run on the main
 * thread under a supervisor job, so one failing task does not cancel the others, and the job is
 * cancelled when the lifecycle is destroyed.
 */
public final class ActivityScope implements TaskScope, LifecycleEventObserver {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final IoDispatcher mainDispatcher = new MainDispatcher(mainHandler);

    public final Lifecycle lifecycle;
    public final IgnoringExceptionHandler job = new IgnoringExceptionHandler(null);
    public final CoroutineContext coroutineContext = job.plus(mainDispatcher);

    public ActivityScope(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // A scope of an already destroyed lifecycle starts cancelled.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            job.cancel(null);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    /** Starts following the lifecycle on the main thread; done once by scopeOf. */
    public void register() {
        mainHandler.post(() -> {
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                lifecycle.addObserver(this);
            } else {
                job.cancel(null);
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            job.cancel(null);
        }
    }
}
