package unnamed;

import android.graphics.Color;

/** Conversions from colour spaces to packed ARGB ints. */
public final class ArgbUtils {
    private ArgbUtils() {
    }

    /** Opaque sRGB colour of an XYZ value (D65, Y in 0..100); channels are clamped to 0..255. */
    public static int fromXyz(double x, double y, double z) {
        double r = ((x * 3.2406d) + (y * -1.5372d) + (z * -0.4986d)) / 100.0d;
        double g = ((x * -0.9689d) + (y * 1.8758d) + (z * 0.0415d)) / 100.0d;
        double b = ((x * 0.0557d) + (y * -0.204d) + (z * 1.057d)) / 100.0d;
        r = r > 0.0031308d ? (Math.pow(r, 1.0d / 2.4d) * 1.055d) - 0.055d : r * 12.92d;
        g = g > 0.0031308d ? (Math.pow(g, 1.0d / 2.4d) * 1.055d) - 0.055d : g * 12.92d;
        b = b > 0.0031308d ? (Math.pow(b, 1.0d / 2.4d) * 1.055d) - 0.055d : b * 12.92d;
        return Color.rgb(clamp((int) Math.round(r * 255.0d)), clamp((int) Math.round(g * 255.0d)), clamp((int) Math.round(b * 255.0d)));
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
