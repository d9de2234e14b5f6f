package unnamed;

/** What a loader does after a load error: 0 retry, 1 retry and reset the error count, 2 stop, 3 fail. */
public final class LoadErrorAction {
    public final int type;
    public final long retryDelayMillis;

    public LoadErrorAction(int type, long retryDelayMillis) {
        this.type = type;
        this.retryDelayMillis = retryDelayMillis;
    }
}
