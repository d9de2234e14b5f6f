package unnamed;

/** A track format as the obfuscated player reports it (like media3's Format): DRM data, channel count and pixel ratio. */
public final class le0 {
    /** The DRM initialization data, or null when the track is not protected. */
    public DrmInitializationData t;
    /** The audio channel count, or -1 when unknown. */
    public int x = -1;
    /** The width to height ratio of a pixel (1 for square pixels). */
    public float B = 1.0f;
}
