package unnamed;

/** Turns a stream time in microseconds into the target's time unit (media3's seek timestamp converter). */
public interface TimestampConverter {
    long toTargetTime(long position);
}
