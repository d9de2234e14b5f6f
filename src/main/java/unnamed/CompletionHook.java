package unnamed;

import kotlin.jvm.functions.Function1;

/** Runs a handler when a task completes, with the failure that ended it or null. */
public final class CompletionHook {
    public final Function1<Object, ?> handler;

    public CompletionHook(Function1<Object, ?> handler) {
        this.handler = handler;
    }

    public void invoke(Throwable cause) {
        handler.invoke(cause);
    }
}
