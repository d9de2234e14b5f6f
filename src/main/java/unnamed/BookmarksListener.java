package unnamed;

/** Receiver of what the phone bookmarks sheet asks of the browser around it. */
public interface BookmarksListener {
}
