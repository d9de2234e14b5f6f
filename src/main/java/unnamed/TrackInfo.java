package unnamed;

import androidx.media3.common.TrackSelectionParameters;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A playable track: its name, its media segments, its initialization segments and its duration. */
public final class TrackInfo {
    public final String name;
    public final List categories;
    public final List products;
    public final long durationUs;
    /** Player track parameters only: the forced track choices. */
    public TrackMap overrides;
    /** Player track parameters only: the track types (Integer) turned off. */
    public Set disabledTypes;

    public TrackInfo(String name, List categories, List products, long durationUs) {
        this.name = name;
        this.categories = categories;
        this.products = products;
        this.durationUs = durationUs;
    }

    /** The player's track parameters (like media3's TrackSelectionParameters): its overrides and disabled track types. */
    public TrackInfo(TrackSelectionParameters parameters) {
        this(null, null, null, 0L);
        this.overrides = TrackMap.of(parameters.overrides);
        this.disabledTypes = new HashSet(parameters.disabledTrackTypes);
    }
}
