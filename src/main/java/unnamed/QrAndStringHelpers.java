package unnamed;

/** String and QR helpers: the error correction levels in order (low, medium, quartile, high), and a join of three strings. */
public final class QrAndStringHelpers {
    public static final int[] ERROR_CORRECTION_LEVELS = {0, 1, 2, 3};

    private QrAndStringHelpers() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
