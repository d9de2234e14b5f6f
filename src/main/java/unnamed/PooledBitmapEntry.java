/*
 * Pool item wrapping one Bitmap: reset clears the bitmap and the inherited flags, time and skipped
 * mark, and recycle hands the entry back to its owning pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class PooledBitmapEntry extends PooledItem {
    public final BitmapBufferPool pool;
    public Bitmap bitmap;

    public PooledBitmapEntry(BitmapBufferPool bitmapPool) {
        this.pool = bitmapPool;
    }

    @Override
    public final void reset() {
        // Drops the bitmap reference so a reused entry never carries a stale bitmap.
        this.bitmap = null;
        this.flags = 0;
        this.timeUs = 0;
        this.skipped = false;
    }

    @Override
    public final void recycle() {
        this.pool.release(this);
    }
}
