package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Sends a media source's (or its DRM sessions') events to its listeners for one window and period (like media3's MediaSourceEventListener.EventDispatcher). */
public final class MediaSourceEventDispatcher {
    /** The registered listener holders; shared with every dispatcher made from this one. */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    /** The media period the events are about, or null when they are about none. */
    public final FourthKeyType mediaPeriodId;

    public MediaSourceEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, FourthKeyType mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
