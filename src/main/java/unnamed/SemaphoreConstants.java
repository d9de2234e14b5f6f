/*
 * Shared values for a segment-based semaphore: a spin-cycle limit and a segment size, each read
 * through CloseUtils.systemPropInt from its kotlinx.coroutines.semaphore system property, plus
 * four named marker objects.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = CloseUtils.systemPropInt(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);
    public static final CodecJoiner PERMIT = new CodecJoiner("PERMIT", (byte) 5);
    public static final CodecJoiner TAKEN = new CodecJoiner("TAKEN", (byte) 5);
    public static final CodecJoiner BROKEN = new CodecJoiner("BROKEN", (byte) 5);
    public static final CodecJoiner CANCELLED = new CodecJoiner("CANCELLED", (byte) 5);

    public static final int SEGMENT_SIZE = CloseUtils.systemPropInt(16, "kotlinx.coroutines.semaphore.segmentSize", 12);
}
