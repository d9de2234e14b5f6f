package unnamed;

/** What a PlaybackWatchdog watches: the player, the clock, the handler its timeout message goes to and where errors go. */
public final class WatchdogHost {
    public final Object messageHandler;
    public final Player player;
    public final SystemClockSource clock;
    public final SurfaceConsumer surfaceConsumer;

    public WatchdogHost(HandlerExecutor messageHandler, Player player, SystemClockSource clock, SurfaceConsumer surfaceConsumer) {
        this.messageHandler = messageHandler;
        this.player = player;
        this.clock = clock;
        this.surfaceConsumer = surfaceConsumer;
    }
}
