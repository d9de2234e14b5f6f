package unnamed;

/** A decoder output buffer that goes back to its pool once used (like media3's DecoderOutputBuffer). */
public abstract class PooledItem {
    /** Buffer flags (1 key frame, 4 end of stream, ...). */
    public int flags;
    public long timeUs;
    /** Whether the buffer was skipped rather than rendered. */
    public boolean skipped;

    /** Clears the contents so the item can be reused. */
    public abstract void reset();

    /** Hands the item back to its owner; by default it is recycled. */
    public void release() {
        recycle();
    }

    /** Returns the item to its pool; items without one keep nothing to return. */
    public void recycle() {
    }
}
