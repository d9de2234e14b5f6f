package unnamed;

/** An audio output request of a {@link PlaybackHost}; its callbacks count only while it is the host's active one. */
public final class PlaybackRequest {
    public final PlaybackHost host;

    public PlaybackRequest(PlaybackHost host) {
        this.host = host;
    }
}
