package unnamed;

/**
 * Republishes a player's state while it plays; kind is the role the owner gives it (9: progress of
 * a MediaPlayerController, once a second, so the position shown moves on).
 */
public final class ProgressRunnable implements Runnable {
    /** Time between two updates while playing. */
    private static final long INTERVAL_MS = 1000;

    public final Object owner;
    public final byte kind;

    public ProgressRunnable(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                MediaPlayerController controller = (MediaPlayerController) this.owner;
                controller.publishState();
                PlayerEngine engine = controller.player;
                if (engine != null && engine.isPlaying()) {
                    controller.handler.postDelayed(this, INTERVAL_MS);
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
