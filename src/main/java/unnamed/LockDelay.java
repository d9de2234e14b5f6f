package unnamed;

/** How long after leaving the main screen kids mode turns on again; stored by name under lock_delay. */
public enum LockDelay {
    IMMEDIATELY(0L),
    ONE_MINUTE(60_000L),
    FIVE_MINUTES(300_000L),
    FIFTEEN_MINUTES(900_000L),
    ONE_HOUR(3_600_000L),
    // Never locks on its own; the delay is not used.
    MANUAL(Long.MAX_VALUE);

    /** All delays in declaration order. */
    public static final ReadOnlyList entries = new ReadOnlyList(values());

    public final long durationMs;

    LockDelay(long durationMs) {
        this.durationMs = durationMs;
    }
}
