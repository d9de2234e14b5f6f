package unnamed;

import java.util.HashMap;

/**
 * The media of a tab's page, as its page script reports it through the message listener: the
 * videos found (merged by mediaAggregator, BrowserServices kind 25, and handed to onVideos), each
 * frame's playback state (sessions; the active one goes to onStateChanged) and cast source.
 */
public final class WebMediaController {
    public final MediaSessionTable sessions = new MediaSessionTable();
    public final MediaPrefetcher prefetcher;
    public final BrowserServices mediaAggregator;
    public final HashMap castSources = new HashMap();
    /** Gets the merged list of DetectedMedia each time it changes. */
    public Object onVideos;
    /** Gets the active MediaState (or null) when it changes. */
    public Object onStateChanged;
    public MediaState currentState;
    /** The merged videos last handed to onVideos. */
    public java.util.List videos = EmptyList.INSTANCE;
    /** Told after each message, once the state above is updated. */
    public Runnable onRefresh;

    public WebMediaController(MediaPrefetcher prefetcher) {
        this.prefetcher = prefetcher;
        this.mediaAggregator = new BrowserServices(prefetcher);
    }

    public final void refresh() {
        Runnable listener = this.onRefresh;
        if (listener != null) {
            listener.run();
        }
    }
}
