package unnamed;

/**
 * What the picture-in-picture player publishes after each change: the media state, whether it
 * buffers, has ended or failed, and the sizes needed to shape the window.
 */
public final class PipState {
    /** The listener the state was published for. */
    public final Object listener;
    public final MediaState media;
    public final boolean playing;
    public final boolean buffering;
    public final boolean ended;
    /** The player's error, or null. */
    public final Object error;
    public final Object renderState;
    public final Float pixelAspectRatio;
    public final Integer channelCount;
    /** Width over height of the video, or null when the size is unknown. */
    public final Float aspectRatio;
    public final boolean muted;
    /** The media the state is of, where the publisher knows it (the built-in player's PlayerManager); else null. */
    public MediaItem mediaItem;

    public PipState(Object listener, MediaState media, boolean buffering, boolean ended, Object error, Object renderState,
            Float pixelAspectRatio, Integer channelCount, Float aspectRatio, boolean muted) {
        this.listener = listener;
        this.media = media;
        this.playing = media.playing;
        this.buffering = buffering;
        this.ended = ended;
        this.error = error;
        this.renderState = renderState;
        this.pixelAspectRatio = pixelAspectRatio;
        this.channelCount = channelCount;
        this.aspectRatio = aspectRatio;
        this.muted = muted;
    }
}
