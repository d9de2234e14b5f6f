package unnamed;

/** A track that selection may pick, with its format. */
public final class TrackCandidate {
    public final TrackFormat format;

    public TrackCandidate(TrackFormat format) {
        this.format = format;
    }
}
