package unnamed;

import android.util.SparseArray;

/**
 * A DVB subtitle page composition: version, state (0 normal case, else acquisition point or
 * mode change, which restart the page) and the regions shown, keyed by region id.
 */
public final class PageComposition {
    public final int version;
    public final int state;
    public final SparseArray regions;

    public PageComposition(int version, int state, SparseArray regions) {
        this.version = version;
        this.state = state;
        this.regions = regions;
    }
}
