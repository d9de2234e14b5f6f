package unnamed;

/** One choice in a track menu section: its label, whether it is current, and what choosing it applies. */
public final class TrackOption {
    public final String label;
    public final boolean selected;
    /** The selection to apply (for example a QualitySelection or TrackSelectAction). */
    public final Object action;

    public TrackOption(String label, boolean selected, Object action) {
        this.label = label;
        this.selected = selected;
        this.action = action;
    }
}
