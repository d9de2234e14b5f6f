package unnamed;

/** Color helpers for packed ARGB ints. */
public final class Colors {
    private Colors() {
    }

    /** The color with its alpha replaced by alpha (0..255), e.g. withAlpha(0xFFFFFFFF, 61) is 0x3DFFFFFF. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
