package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import java.util.LinkedHashMap;
import java.util.Map;

/** The track overrides of the player's track parameters: TrackType to SelectedTrack, unchangeable, in insertion order. */
public final class TrackMap {
    public final LinkedHashMap entries;

    public TrackMap(Map overrides) {
        this.entries = new LinkedHashMap(overrides);
    }

    /** The map of the player's media3 overrides (TrackGroup to TrackSelectionOverride). */
    public static TrackMap of(Map<TrackGroup, TrackSelectionOverride> overrides) {
        LinkedHashMap map = new LinkedHashMap();
        for (Map.Entry<TrackGroup, TrackSelectionOverride> entry : overrides.entrySet()) {
            map.put(new TrackType(entry.getKey()), new SelectedTrack(entry.getValue()));
        }
        return new TrackMap(map);
    }

    public boolean containsKey(Object group) {
        return this.entries.containsKey(group);
    }

    /** The SelectedTrack of the group, or null. */
    public Object get(Object group) {
        return this.entries.get(group);
    }

    public TrackMapValues values() {
        return new TrackMapValues(this.entries.values().toArray());
    }
}
