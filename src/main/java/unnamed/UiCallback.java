package unnamed;

/** Called by the page's UI when the user long-presses a link or an image at (x, y) in the content view. */
public interface UiCallback {
    void showLinkMenu(int x, int y, String linkUrl, String imgUrl);
}
