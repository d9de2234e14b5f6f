package unnamed;

/** Position of a DVB subtitle region on the page. */
public final class ObjectPosition {
    public final int x;
    public final int y;

    public ObjectPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
