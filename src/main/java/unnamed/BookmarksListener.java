package unnamed;

/** Receiver of what the phone bookmarks sheet asks of the browser around it. */
public interface BookmarksListener {
    /** Opens url in the current tab. */
    void openUrl(String url);

    void openInNewTab(String url);

    /** Title and url of the page shown, or null when there is none to bookmark. */
    NewBookmarkDraft currentPageDraft();

    /** The stored bookmarks changed. */
    void onBookmarksChanged();
}
