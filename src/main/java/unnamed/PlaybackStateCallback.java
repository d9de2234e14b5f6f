package unnamed;

/**
 * Runs when the browser screen's player started media (BrowserScreen.play). Kind 0: the page's own
 * media pauses for the player, to play again when the player closes (PlayerCallback.onPlayerClosed).
 */
public final class PlaybackStateCallback implements Runnable {
    public final BrowserScreen screen;
    public final MediaItem media;
    public final byte kind;

    public PlaybackStateCallback(BrowserScreen screen, MediaItem media, byte kind) {
        this.screen = screen;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BrowserScreen screen = this.screen;
        WebEngine engine = screen.getWebEngine();
        if (engine != null) {
            engine.stopPlayback();
            screen.playbackPaused = true;
        }
    }
}
