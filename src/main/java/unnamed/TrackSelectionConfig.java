package unnamed;

/** The track selector a track info entry selects through. */
public final class TrackSelectionConfig {
}
