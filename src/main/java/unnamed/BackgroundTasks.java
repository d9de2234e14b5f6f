package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Theme lookups for views that bind rows off their own context. */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    /** One background thread, so that the tasks run one after another in the order given. */
    private static final java.util.concurrent.ExecutorService EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** Runs task on the background thread after the tasks given before it. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs job, a coroutine body, on the background thread after the tasks given before it. */
    public static void execute(kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> job) {
        EXECUTOR.execute(() -> {
            try {
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, job);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** The color the theme gives attr, whether set as a color or as a color resource. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
