package unnamed;

/** String and QR helpers: a is the error correction levels in order (low, medium, quartile, high); i joins three strings. */
public final class pp1 {
    public static final int[] a = {0, 1, 2, 3};

    private pp1() {
    }

    public static String i(String first, String second, String third) {
        return first + second + third;
    }
}
