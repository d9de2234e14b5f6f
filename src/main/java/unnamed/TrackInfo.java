package unnamed;

import java.util.List;

/** A playable track: its name, its media segments, its initialization segments and its duration. */
public final class TrackInfo {
    public final String name;
    public final List categories;
    public final List products;
    public final long durationUs;

    public TrackInfo(String name, List categories, List products, long durationUs) {
        this.name = name;
        this.categories = categories;
        this.products = products;
        this.durationUs = durationUs;
    }
}
