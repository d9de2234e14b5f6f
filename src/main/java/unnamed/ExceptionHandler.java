package unnamed;

/**
 * Context element that receives exceptions no coroutine handled. handleException uses the one in
 * the context, or else the current thread's uncaught-exception handler.
 */
public interface ExceptionHandler extends ContextElement {
    ContextKey KEY = new ContextKey() {
    };

    void handle(CoroutineContext context, Throwable exception);

    @Override
    default ContextKey getKey() {
        return KEY;
    }

    static void handleException(CoroutineContext context, Throwable exception) {
        ExceptionHandler handler = (ExceptionHandler) context.get(KEY);
        if (handler != null) {
            try {
                handler.handle(context, exception);
                return;
            } catch (Throwable t) {
                // A failing handler is reported together with the original exception.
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
