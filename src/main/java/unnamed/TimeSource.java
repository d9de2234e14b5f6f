package unnamed;

/** A clock: invoke (or now) gives the current wall-clock time in milliseconds as a Long. */
public final class TimeSource implements Action {
    /** The system clock. */
    public static final TimeSource DEFAULT = new TimeSource();

    @Override
    public Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public Object now() {
        return invoke();
    }
}
