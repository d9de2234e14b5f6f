package unnamed;

/** Title and url of the page shown in the browser, offered to be saved as a bookmark. */
public final class NewBookmarkDraft {
    public final String title;
    public final String url;

    public NewBookmarkDraft(String title, String url) {
        title.getClass();
        url.getClass();
        this.title = title;
        this.url = url;
    }
}
