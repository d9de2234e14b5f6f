package unnamed;

/** The ad groups of a period (like media3's AdPlaybackState); the periods here carry none. */
public final class AdState {
    /** No ad groups. */
    public static final AdState NONE = new AdState();

    private AdState() {
    }
}
