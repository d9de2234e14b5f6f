package unnamed;

/** One display mode the screen supports: its refresh rate, mode id and physical resolution. */
public final class DisplayMode {
    public final float refreshRate;
    public final int modeId;
    public final int physicalWidth;
    public final int physicalHeight;

    public DisplayMode(float refreshRate, int modeId, int physicalWidth, int physicalHeight) {
        this.refreshRate = refreshRate;
        this.modeId = modeId;
        this.physicalWidth = physicalWidth;
        this.physicalHeight = physicalHeight;
    }

    @Override
    public final String toString() {
        return "DisplayMode(refreshRate=" + refreshRate + ", modeId=" + modeId + ", physicalWidth=" + physicalWidth
                + ", physicalHeight=" + physicalHeight + ")";
    }
}
