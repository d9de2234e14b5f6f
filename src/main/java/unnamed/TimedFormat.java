package unnamed;

/**
 * A value with the time it belongs to; timestamp must not be null.
 */
public final class TimedFormat {
    public final Object timestamp;

    public TimedFormat(Object timestamp) {
        this.timestamp = timestamp;
    }
}
