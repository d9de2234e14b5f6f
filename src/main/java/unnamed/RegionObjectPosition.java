package unnamed;

/** Position of a DVB subtitle object inside its region. */
public final class RegionObjectPosition {
    public final int x;
    public final int y;

    public RegionObjectPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
