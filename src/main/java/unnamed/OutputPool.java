package unnamed;

import java.util.ArrayDeque;

/** The output buffers of a cue decoder that are free for its next output; used buffers go back to available. */
public final class OutputPool {
    public final ArrayDeque available = new ArrayDeque();
}
