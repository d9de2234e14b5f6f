/*
 * Value type holding how far, in microseconds, a seek may land before or after a requested
 * position. resolveSeekPositionUs picks whichever of two candidate sync positions falls inside
 * that window, preferring the nearer one.
 */
package unnamed;

public final class SeekTolerance {

    public static final SeekTolerance EXACT = new SeekTolerance(0, 0);
    public static final SeekTolerance PREVIOUS_SYNC;

    static {
        new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        PREVIOUS_SYNC = new SeekTolerance(Long.MAX_VALUE, 0);
        new SeekTolerance(0, Long.MAX_VALUE);
    }

    public final long toleranceBefore;
    public final long toleranceAfter;

    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        // Both tolerances must be non-negative.
        ArgumentChecks.checkArgument(toleranceBeforeUs >= 0);
        ArgumentChecks.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBefore = toleranceBeforeUs;
        this.toleranceAfter = toleranceAfterUs;
    }

    public final long resolveSeekPositionUs(long positionUs, long firstSyncUs, long secondSyncUs) {
        long j = this.toleranceBefore;
        long j2 = this.toleranceAfter;
        // Zero tolerance on both sides returns the request unchanged and ignores the sync
        // positions.
        if (j == 0 && j2 == 0) {
            return positionUs;
        }
        String str = MathUtils.BUILD_INFO;
        long j3 = positionUs - j;
        long minPositionUs = j3;
        // An overflowing subtraction ends up as Long.MIN_VALUE
        if (((positionUs ^ j3) & (j ^ positionUs)) < 0) {
            minPositionUs = ((j3 >>> 63) ^ 1) + Long.MAX_VALUE;
        }
        if ((minPositionUs == Long.MIN_VALUE && j3 != Long.MIN_VALUE) || (minPositionUs == Long.MAX_VALUE && j3 != Long.MAX_VALUE)) {
            minPositionUs = Long.MIN_VALUE;
        }
        // The window is [position - toleranceBefore, position + toleranceAfter], with both ends
        // clamped. Example: position 10_000, before 2_000 and after 1_000 give [8_000, 11_000], so
        // syncs 7_000 and 10_500 return 10_500.
        long j5 = MathUtils.addClamped(positionUs, j2);
        boolean z = minPositionUs <= firstSyncUs && firstSyncUs <= j5;
        boolean z2 = minPositionUs <= secondSyncUs && secondSyncUs <= j5;
        if (z && z2) {
            // With both syncs inside, the closer one wins and a tie goes to firstSyncUs; e.g.
            // 9_000 and 10_500 around 10_000 return 10_500.
            if (Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)) {
                return firstSyncUs;
            }
            return secondSyncUs;
        }
        if (z) {
            return firstSyncUs;
        }
        if (z2) {
            return secondSyncUs;
        }
        // With neither sync inside, the window's lower end is returned: 8_000 in the example
        // above.
        return minPositionUs;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || SeekTolerance.class != other.getClass()) {
            return false;
        }
        SeekTolerance seekTolerance = (SeekTolerance) other;
        return this.toleranceBefore == seekTolerance.toleranceBefore && this.toleranceAfter == seekTolerance.toleranceAfter;
    }

    public final int hashCode() {
        // Each tolerance is truncated to its low 32 bits before mixing.
        return (int) (this.toleranceAfter) + (((int) this.toleranceBefore) * 31);
    }
}
