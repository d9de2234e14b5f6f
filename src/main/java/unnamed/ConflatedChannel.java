package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/** Buffered channel whose senders never suspend; a full buffer drops by its overflow policy. */
public final class ConflatedChannel extends BufferedChannel {
    public final BufferOverflow onBufferOverflow;

    public ConflatedChannel(int capacity, BufferOverflow onBufferOverflow) {
        super(capacity);
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("This implementation does not support suspension for senders, use "
                    + "BufferedChannel instead");
        }
        if (capacity < 1) {
            throw new IllegalArgumentException("Buffered channel capacity must be at least 1, but " + capacity
                    + " was specified");
        }
        this.onBufferOverflow = onBufferOverflow;
    }
}
