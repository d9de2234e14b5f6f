package unnamed;

import androidx.media3.common.VideoSize;

/** The size of the video a player shows (like media3's VideoSize): a width, b height, c pixel ratio. */
public final class r32 {
    /** Width in pixels, 0 while unknown. */
    public final int a;
    /** Height in pixels, 0 while unknown. */
    public final int b;
    /** Width over height of one pixel (1 for square pixels). */
    public final float c;

    public r32(int width, int height, float pixelWidthHeightRatio) {
        this.a = width;
        this.b = height;
        this.c = pixelWidthHeightRatio;
    }

    /** The same size as media3's size. */
    public static r32 of(VideoSize size) {
        return new r32(size.width, size.height, size.pixelWidthHeightRatio);
    }
}
