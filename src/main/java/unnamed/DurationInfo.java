package unnamed;

/** Duration details attached to PlaybackFlags. */
public interface DurationInfo {
}
