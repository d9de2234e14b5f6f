package unnamed;

/** The cues shown at a time. */
public final class CueSet {
    public final ItemList cues;
    public final long presentationTimeUs;

    public CueSet(ItemList cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
