package unnamed;

/** The progressive period a seek map is published for (like media3's ProgressiveMediaPeriod). */
public final class AdSource {
    /** Duration of the period's media in microseconds, -9223372036854775807L while unknown; it may change as loading goes on. */
    public long length = -9223372036854775807L;
}
