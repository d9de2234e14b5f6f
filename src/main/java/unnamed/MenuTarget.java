package unnamed;

/** The point of the page, in the page view's pixels, that the cursor menu was opened for. */
public final class MenuTarget {
    public final int x;
    public final int y;

    public MenuTarget(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
