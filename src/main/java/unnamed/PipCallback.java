package unnamed;

/**
 * The party a MediaPlayerController plays for: states are published only while one is set, and
 * each PipState names the one it was published for.
 */
public interface PipCallback {
}
