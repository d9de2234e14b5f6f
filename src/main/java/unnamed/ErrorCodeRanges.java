/*
 * Constant error code ranges 3000 to 3999, 4000 to 4999 and 6000 to 6999, plus a shared instance.
 */
package unnamed;

public final class ErrorCodeRanges {
    public static final ErrorCodeRanges INSTANCE = new ErrorCodeRanges();
    public static final ErrorRange ERROR_RANGE_3000 = new ErrorRange(3000, 3999, 1);
    public static final ErrorRange ERROR_RANGE_4000 = new ErrorRange(4000, 4999, 1);
    public static final ErrorRange ERROR_RANGE_6000 = new ErrorRange(6000, 6999, 1);
}
