package unnamed;

import java.util.ArrayDeque;

/** Dispatcher that keeps its b41 callbacks in b, and in c the one whose handling is in progress. */
public class CallbackDispatcher {
    public final ArrayDeque b = new ArrayDeque();
    public b41 c;
}
