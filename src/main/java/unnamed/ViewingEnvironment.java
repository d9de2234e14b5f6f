package unnamed;

/**
 * CAM16 viewing conditions: the factors derived from white point, adapting luminance, background
 * lightness and surround that ColorAppearance needs.
 */
public final class ViewingEnvironment {
    /** sRGB-like conditions: D65 white, mid-grey background (L* 50), average surround. */
    public static final ViewingEnvironment DEFAULT = make(ColorMath.WHITE_POINT_D65,
            (float) (200.0d / Math.PI * ColorMath.yFromLStar(50.0f) / 100.0d), 50.0f, 2.0f, false);

    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float n;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    public ViewingEnvironment(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float flRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }

    /** surround runs from 0 (dark) to 2 (average). */
    public static ViewingEnvironment make(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround, boolean discountingIlluminant) {
        float[][] matrix = ColorMath.XYZ_TO_CAM16RGB;
        float rW = (whitePoint[0] * matrix[0][0]) + (whitePoint[1] * matrix[0][1]) + (whitePoint[2] * matrix[0][2]);
        float gW = (whitePoint[0] * matrix[1][0]) + (whitePoint[1] * matrix[1][1]) + (whitePoint[2] * matrix[1][2]);
        float bW = (whitePoint[0] * matrix[2][0]) + (whitePoint[1] * matrix[2][1]) + (whitePoint[2] * matrix[2][2]);
        // Surround 0..2 maps to the CAM16 factor F in 0.8..1.0.
        float f = 0.8f + (surround / 10.0f);
        float c = f >= 0.9f ? ColorMath.lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : ColorMath.lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        // Degree of adaptation to the illuminant, kept within 0..1.
        float d = discountingIlluminant ? 1.0f : f * (1.0f - ((1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)));
        d = d > 1.0f ? 1.0f : d < 0.0f ? 0.0f : d;
        float nc = f;
        float[] rgbD = {d * (100.0f / rW) + 1.0f - d, d * (100.0f / gW) + 1.0f - d, d * (100.0f / bW) + 1.0f - d};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = (k4 * adaptingLuminance) + (0.1f * k4F * k4F * (float) Math.cbrt(5.0d * adaptingLuminance));
        float n = ColorMath.yFromLStar(backgroundLstar) / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2d);
        float ncb = nbb;
        float rF = (float) Math.pow(fl * rgbD[0] * rW / 100.0f, 0.42d);
        float gF = (float) Math.pow(fl * rgbD[1] * gW / 100.0f, 0.42d);
        float bF = (float) Math.pow(fl * rgbD[2] * bW / 100.0f, 0.42d);
        float rA = (400.0f * rF) / (rF + 27.13f);
        float gA = (400.0f * gF) / (gF + 27.13f);
        float bA = (400.0f * bF) / (bF + 27.13f);
        float aw = ((2.0f * rA) + gA + (0.05f * bA)) * nbb;
        return new ViewingEnvironment(n, aw, nbb, ncb, c, nc, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }
}
