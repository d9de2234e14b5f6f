package unnamed;

/** Clock reading System.nanoTime, for intervals only (it is not the wall-clock time). */
public final class NanoClock implements Clock {
    public static final NanoClock INSTANCE = new NanoClock();

    private NanoClock() {
    }

    @Override
    public final Object now() {
        return System.nanoTime();
    }
}
