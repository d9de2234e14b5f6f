package unnamed;

/** Shared coroutine constants: the interceptor key, the default dispatcher and the unset marker. */
public final class DownloadController {
    /** Key of the dispatcher in a coroutine context. */
    public static final ContextKey interceptorKey = IoDispatcher.KEY;

    /** Dispatcher that blocks launched from callbacks run on. */
    public static final IoDispatcher dispatcher = DispatchersHolder.io;

    /** Value of a lazy holder whose value is not created yet. */
    public static final Object u = UninitializedSentinel.INSTANCE;

    private DownloadController() {
    }
}
