package unnamed;

/** One track of a renderer's group, with its support level and the selector that picks it. */
public final class TrackInfoEntry {
    public final int rendererIndex;
    public final TrackGroupData group;
    public final int trackIndex;
    public final TrackSelectionConfig selector;
    public final int support;

    public TrackInfoEntry(int rendererIndex, TrackGroupData group, int trackIndex, TrackSelectionConfig selector, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.selector = selector;
        this.support = support;
    }
}
