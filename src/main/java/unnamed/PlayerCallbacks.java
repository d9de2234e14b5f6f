package unnamed;

/**
 * The player's listener for renderer events (like media3's ExoPlayerImpl.ComponentListener): it
 * hands them to the analytics of player.
 */
public final class PlayerCallbacks {
    public final Owner player;

    public PlayerCallbacks(Owner player) {
        this.player = player;
    }

    /** The player side of the listener: where its events go. */
    public static final class Owner {
        public final AnalyticsDispatcher analytics;

        public Owner(AnalyticsDispatcher analytics) {
            this.analytics = analytics;
        }
    }
}
