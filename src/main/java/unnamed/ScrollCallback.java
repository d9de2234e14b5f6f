/*
 * Hands the host to the base class as a plain object, and passes index and progress callbacks to
 * ScrollHost's static notify methods with the same host.
 */
package unnamed;

/** Forwards callbacks to the owning ScrollHost. */
public class ScrollCallback extends BookmarksFileSource {
    public final ScrollHost owner;

    public ScrollCallback(ScrollHost scrollHost) {
        super((Object) scrollHost);
        this.owner = scrollHost;
    }

    @Override
    public final void onIndexChanged(int index) {
        ScrollHost.notifyIndexChanged(this.owner, index);
    }

    @Override
    public final void onProgress(int progress) {
        ScrollHost.notifyProgress(this.owner, progress);
    }
}
