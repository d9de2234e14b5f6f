package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** Reporting of exceptions that no coroutine or task handled. */
public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    /**
     * Gives exception to the context's CoroutineExceptionHandler, or else to the current thread's
     * uncaught-exception handler.
     */
    public static void handleException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
        if (handler != null) {
            try {
                handler.handleException(context, exception);
                return;
            } catch (Throwable t) {
                if (t != exception) {
                    t.addSuppressed(exception);
                }
                exception = t;
            }
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
