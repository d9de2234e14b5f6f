package unnamed;

import android.net.Uri;

import java.util.LinkedHashSet;

/** A media playlist of a tracker, known under the pathway ids in ids; loaded through the tracker's loader. */
public final class ContentNode {
    public final RequestTracker owner;
    public final Uri uri;
    public final LinkedHashSet<String> ids = new LinkedHashSet<>();
    /** True while a load is scheduled (TaskRunnable2 kind 9 runs it). */
    public boolean scheduled;
    /** Loads even when it is not the playlist playing now. */
    public boolean forceLoad;
    /** The URI the last load asked for. */
    public Uri loadUri;

    public ContentNode(RequestTracker owner, Uri uri, String id) {
        this.owner = owner;
        this.uri = uri;
        this.ids.add(id);
    }

    /** Loads the playlist from uri (its own, or one with delivery directives). */
    public final void load(Uri uri) {
        this.loadUri = uri;
        owner.loader.invoke(this);
    }
}
