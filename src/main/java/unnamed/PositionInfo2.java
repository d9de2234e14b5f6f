package unnamed;

public final class PositionInfo2 {
    public long durationUs;
    public float rate;
    public long startPositionUs;

    public PositionInfo2() {
        // Starts all three at extreme negative values. The int constructor leaves them at 0.
        this.startPositionUs = -9223372036854775807L;
        this.rate = -3.4028235E38f;
        this.durationUs = -9223372036854775807L;
    }

    public PositionInfo2(int i) {
    }
}
