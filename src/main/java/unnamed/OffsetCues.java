/*
 * Pooled RowSource that shifts a delegate's timeline by offsetUs: offsetUs is subtracted from
 * incoming times before they reach the delegate and added to returned times. Every query method
 * needs delegate set, since getClass on a null delegate throws NullPointerException.
 */
package unnamed;

import java.util.List;

public final class OffsetCues extends PooledItem implements RowSource {
    public final byte kind;
    public Object owner;
    public long offsetUs;
    public RowSource delegate;

    @Override
    public final int indexOf(long timeUs) {
        RowSource ext = delegate;
        ext.getClass();
        // E.g. with offsetUs 1000, indexOf(5000) asks the delegate about 4000, and offsetAt adds
        // 1000 back to the delegate's time.
        return ext.indexOf(timeUs - offsetUs);
    }

    @Override
    public final long offsetAt(int index) {
        RowSource ext = delegate;
        ext.getClass();
        return ext.offsetAt(index) + offsetUs;
    }

    @Override
    public final List rowsFor(long timeUs) {
        RowSource ext = delegate;
        ext.getClass();
        return ext.rowsFor(timeUs - offsetUs);
    }

    @Override
    public final void reset() {
        flags = 0;
        timeUs = 0;
        skipped = false;
        delegate = null;
    }

    /**
     * Kind 0 leaves owner null, so owner must be set to an OutputPool before release.
     */
    public OffsetCues() {
        this.kind = 0;
    }

    @Override
    public final void release() {
        // Kind 0 (owner: its OutputPool) resets itself and goes back to the pool's available list. Kind 1 leaves release
        // to its owner.
        switch (kind) {
            case 0: {
                OutputPool group = (OutputPool) owner;
                reset();
                group.available.add(this);
                return;
            }
            default: {
                OutputReleaser pooledQueue = (OutputReleaser) owner;
                pooledQueue.releaseOutput(this);
            }
        }
    }

    @Override
    public final int count() {
        RowSource ext = delegate;
        ext.getClass();
        return ext.count();
    }

    public OffsetCues(OutputReleaser pooledQueue) {
        this.kind = 1;
        this.owner = pooledQueue;
    }
}
