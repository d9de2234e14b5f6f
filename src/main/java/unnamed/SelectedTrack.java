package unnamed;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

/** A forced track choice (like media3's TrackSelectionOverride): a group and the indices of its tracks to play. */
public final class SelectedTrack {
    public final TrackType track;
    /** Indices (Integer) of the chosen tracks in the group. */
    public final List indices;

    public SelectedTrack(TrackType track, List indices) {
        this.track = track;
        this.indices = indices;
    }

    public SelectedTrack(TrackSelectionOverride override) {
        this(new TrackType(override.mediaTrackGroup), override.trackIndices);
    }
}
