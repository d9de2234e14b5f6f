package unnamed;

/** What a frame's media element plays: its http source (the cast id), or null, and whether it plays through Media Source Extensions. */
public final class CastSource {
    public final String castId;
    public final boolean mse;

    public CastSource(String castId, boolean mse) {
        this.castId = castId;
        this.mse = mse;
    }
}
