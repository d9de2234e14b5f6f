package unnamed;

/** Identifies the track that a {@link SampleReader} creates its output for. */
public interface TrackDetails {
}
