package unnamed;

import java.util.ArrayDeque;

/** Dispatcher that keeps its BackCallbackEntry callbacks, and the one whose handling is in progress. */
public class CallbackDispatcher {
    public final ArrayDeque callbacks = new ArrayDeque();
    public BackCallbackEntry inProgressCallback;
}
