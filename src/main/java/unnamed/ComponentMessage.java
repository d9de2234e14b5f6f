package unnamed;

/** A playback error (like media3's ExoPlaybackException): type (2 is unexpected), its cause and an error code (1003 is a timeout). */
public final class ComponentMessage extends Exception {
    public final int type;
    public final int errorCode;

    public ComponentMessage(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
