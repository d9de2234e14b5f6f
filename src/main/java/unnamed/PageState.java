package unnamed;

import android.util.SparseArray;

/**
 * State kept for one page. Three users share it: the DVB subtitle decoder keeps its page's
 * regions, color tables and objects (built with the page ids); the idle watcher flags a page for
 * reload; the video hint reads what the page reports about its video.
 */
public final class PageState {
    public final int pageId;
    public final int ancillaryPageId;
    public final SparseArray regions = new SparseArray();
    public final SparseArray cluts = new SparseArray();
    public final SparseArray objects = new SparseArray();
    public final SparseArray ancillaryCluts = new SparseArray();
    public final SparseArray ancillaryObjects = new SparseArray();
    public SubtitleFormat displayDefinition;
    public PageComposition pageComposition;

    /** Set once the page has been idle long enough to be reloaded. */
    public boolean reloadRequired;

    /** The page's video: whether one is present, plays, shows fullscreen, has ended, and its duration in seconds. */
    public boolean hasVideo;
    public boolean playing;
    public boolean fullscreen;
    public boolean ended;
    public Double duration;

    public PageState(int pageId, int ancillaryPageId) {
        this.pageId = pageId;
        this.ancillaryPageId = ancillaryPageId;
    }

    public PageState() {
        this(0, 0);
    }
}
