package unnamed;

/** A format change waiting to be reported, with why the track was selected and the playback session it belongs to. */
public final class PendingFormat {
    public final Object format;
    public final int reason;
    public final Object sessionId;

    public PendingFormat(Object format, int reason, String sessionId) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
    }
}
