/*
 * Shared function object, CREATE_SEGMENT, whose combine builds a new SemaphoreSegment from a
 * numeric id and the previous segment.
 */
package unnamed;

public final class SemaphoreSegmentCreator extends ActionBase implements CoroutineFunction {
    /**
     * Its constructor arguments go straight to ActionBase.
     */
    public static final SemaphoreSegmentCreator CREATE_SEGMENT = new SemaphoreSegmentCreator(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object combine(Object id, Object previous) {
        // Any Number is accepted and read as a long, so an Integer id of 5 becomes 5L.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) previous;
        // reading the constant makes sure its class is initialised
        int spinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(longValue, prev, 0);
    }

    public SemaphoreSegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
