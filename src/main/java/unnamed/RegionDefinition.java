package unnamed;

import android.util.SparseArray;

/**
 * A DVB subtitle region: its size, pixel depth (1: 2-bit, 2: 4-bit, 3: 8-bit), colour table, the
 * fill colour codes per depth and the objects placed in it, keyed by object id.
 */
public final class RegionDefinition {
    public final int id;
    public final boolean fill;
    public final int width;
    public final int height;
    public final int depth;
    public final int clutId;
    public final int pixel8;
    public final int pixel4;
    public final int pixel2;
    public final SparseArray objects;

    public RegionDefinition(int id, boolean fill, int width, int height, int depth, int clutId, int pixel8, int pixel4, int pixel2, SparseArray objects) {
        this.id = id;
        this.fill = fill;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.clutId = clutId;
        this.pixel8 = pixel8;
        this.pixel4 = pixel4;
        this.pixel2 = pixel2;
        this.objects = objects;
    }
}
