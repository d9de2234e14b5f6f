package unnamed;

/**
 * The renderer ready event for the analytics listeners (event 1033, like media3's
 * AnalyticsListener.onRendererReadyChanged): which renderer, its track type and whether it is ready.
 */
public final class MessageArgs implements ValueCallback {
    public final MessageHandle eventTime;
    public final int rendererIndex;
    public final int trackType;
    public final boolean ready;

    public MessageArgs(MessageHandle eventTime, int rendererIndex, int trackType, boolean ready) {
        this.eventTime = eventTime;
        this.rendererIndex = rendererIndex;
        this.trackType = trackType;
        this.ready = ready;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onRendererReadyChanged(this.eventTime, this.rendererIndex, this.trackType, this.ready);
    }
}
