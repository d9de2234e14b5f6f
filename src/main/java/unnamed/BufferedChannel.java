package unnamed;

/** Channel that buffers up to capacity elements; senders suspend while it is full. */
public class BufferedChannel {
    /** 0 is a rendezvous channel, Integer.MAX_VALUE an unlimited one. */
    public final int capacity;

    public BufferedChannel(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Invalid channel capacity: " + capacity + ", should be >=0");
        }
        this.capacity = capacity;
    }
}
