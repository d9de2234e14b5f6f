package unnamed;

/**
 * The parts of a player that a {@link PositionPoller} works with: the message handler
 * (a PlayerMessageHandler), the player (a VideoPlayer), a scratch period (a PeriodRecord), the
 * target of errors (a PlayerInternals) and the clock (a DefaultOptions).
 */
public final class PlayerComponents {
    public final Object handler;
    public final Object player;
    public final Object period;
    public final Object errorTarget;
    public final Object clock;

    public PlayerComponents(Object handler, Object player, Object period, Object errorTarget, Object clock) {
        this.handler = handler;
        this.player = player;
        this.period = period;
        this.errorTarget = errorTarget;
        this.clock = clock;
    }
}
