package unnamed;

import java.util.ArrayDeque;

/** Dispatcher that keeps its b41 callbacks, and the one whose handling is in progress. */
public class CallbackDispatcher {
    public final ArrayDeque callbacks = new ArrayDeque();
    public b41 inProgressCallback;
}
