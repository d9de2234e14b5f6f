package unnamed;

/** DRM initialization data of a track: the protection scheme type and the data of each DRM scheme. */
public final class DrmInitializationData {
    /** The protection scheme type (such as "cenc" or "cbcs"), or null when unknown. */
    public final String schemeType;
    public final UuidEntry[] schemeDatas;

    public DrmInitializationData(String schemeType, UuidEntry... schemeDatas) {
        this.schemeType = schemeType;
        this.schemeDatas = schemeDatas;
    }
}
