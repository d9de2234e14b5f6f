package unnamed;

import java.util.ArrayDeque;

/** Dispatcher that keeps its BackCallbackEntry callbacks in b, and in c the one whose handling is in progress. */
public class j41 {
    public final ArrayDeque b = new ArrayDeque();
    public BackCallbackEntry c;
}
