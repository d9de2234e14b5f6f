package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of a media source that publishes its timeline itself (like media3's BaseMediaSource, as UriMediaSource uses
 * it): the callers told of each timeline, and the dispatcher of its load events.
 */
public abstract class MediaSourceBase {
    /** The MediaSourceCallers told of each timeline. */
    public final ArrayList mediaSourceCallers = new ArrayList(1);
    public final MediaSourceEventDispatcher eventDispatcher = new MediaSourceEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    /** The timeline published last, or null. */
    public ThirdKeyType timeline;

    /** Starts preparing; listener is told of the transfers of the source's data. */
    public abstract void prepareSourceInternal(TransferListener listener);

    /** Throws the error that keeps the source from publishing its timeline, if any. */
    public abstract void maybeThrowSourceInfoRefreshError() throws java.io.IOException;

    /** A period of the media identified by id; allocator gives its sample memory. */
    public abstract MediaPeriod createPeriod(PeriodId id, BrowserServices allocator, long startPositionUs);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public abstract MediaEntry getMediaItem();

    /** Keeps the timeline and tells every caller of it. */
    public final void refreshSourceInfo(ThirdKeyType timeline) {
        this.timeline = timeline;
        for (Object caller : this.mediaSourceCallers) {
            ((MediaSourceCaller) caller).onSourceInfoRefreshed(this, timeline);
        }
    }

    /** A dispatcher of the events of one period that shares the listeners of eventDispatcher. */
    public final MediaSourceEventDispatcher createEventDispatcher(PeriodId id) {
        return new MediaSourceEventDispatcher(this.eventDispatcher.listeners, 0,
                new FourthKeyType(id.periodUid, id.adGroupIndex, id.adIndexInAdGroup, id.nextAdGroupIndex));
    }
}
