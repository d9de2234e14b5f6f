package unnamed;

/** Keeps or drops a track candidate: returns it, or null when dropped. */
public interface TrackFilter {
    Object apply(Object candidate);
}
