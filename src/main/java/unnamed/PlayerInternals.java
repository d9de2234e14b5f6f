package unnamed;

/** Internal side of a player, where errors found by its helpers are reported. */
public final class PlayerInternals {
    public final VideoPlayer player;

    public PlayerInternals(VideoPlayer player) {
        this.player = player;
    }
}
