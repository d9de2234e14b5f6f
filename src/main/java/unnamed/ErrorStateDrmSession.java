package unnamed;

/** A DRM session that is in the error state from the start and stays there (like media3's ErrorStateDrmSession). */
public final class ErrorStateDrmSession {
    public final e50 error;

    public ErrorStateDrmSession(e50 error) {
        this.error = error;
    }
}
