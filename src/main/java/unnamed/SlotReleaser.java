package unnamed;

/**
 * Clears its own slot in the ring buffer when released, if the slot still holds it.
 */
public final class SlotReleaser implements DisposableHandle {

    public final SlotRing ring;
    public final long sequence;
    public final Object item;
    public final CancellableContinuation finalizer;

    public SlotReleaser(
            SlotRing ring,
            long sequence,
            Object item,
            CancellableContinuation cell
    ) {
        this.ring = ring;
        this.sequence = sequence;
        this.item = item;
        this.finalizer = cell;
    }

    /**
     * Runs under the ring's lock so the head check and the slot write cannot interleave with other
     * ring updates.
     */
    @Override
    public final void dispose() {
        SlotRing ring = this.ring;
        synchronized (ring) {
            // Sequences below the head have already been dropped from the ring.
            if (sequence >= ring.getHead()) {
                Object[] buf = ring.slots;
                // Masking assumes buf.length is a power of two. Example: length 8 and sequence 13
                // give slot 5.
                final int wrapped = (int) sequence & (buf.length - 1);
                // Clears the slot only if it still holds this releaser, so a slot that was reused
                // is left alone.
                if (buf[wrapped] == this) {
                    BufferSlots.setSlot(
                            buf,
                            sequence,
                            BufferSlots.EMPTY_MARKER
                    );
                    ring.trimHead();
                }
            }
        }
    }
}
