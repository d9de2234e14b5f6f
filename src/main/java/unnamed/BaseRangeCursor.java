package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks the chunk indices from fromIndex to toIndex (like media3's BaseMediaChunkIterator);
 * position starts one before fromIndex, so next() must be called first.
 */
public abstract class BaseRangeCursor implements RangeCursor {
    public final long fromIndex;
    public final long toIndex;
    public long position;

    public BaseRangeCursor(long fromIndex, long toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.position = fromIndex - 1;
    }

    /** Throws NoSuchElementException unless position is between fromIndex and toIndex. */
    public final void checkInRange() {
        long index = this.position;
        if (index < this.fromIndex || index > this.toIndex) {
            throw new NoSuchElementException();
        }
    }

    public boolean isEnded() {
        return this.position > this.toIndex;
    }

    @Override
    public boolean next() {
        this.position++;
        return !isEnded();
    }

    public void reset() {
        this.position = this.fromIndex - 1;
    }
}
