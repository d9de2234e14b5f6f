package unnamed;

/** A track format as the obfuscated player reports it (like media3's Format): DRM data, channel count and pixel ratio. */
public final class PlayerFormat {
    /** The DRM initialization data, or null when the track is not protected. */
    public DrmInitializationData drmInitData;
    /** The audio channel count, or -1 when unknown. */
    public int channelCount = -1;
    /** The width to height ratio of a pixel (1 for square pixels). */
    public float pixelWidthHeightRatio = 1.0f;
}
