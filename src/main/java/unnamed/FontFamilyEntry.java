package unnamed;

/** A font family given as a list of font files in the app's resources. */
public final class FontFamilyEntry implements FamilyResourceEntry {
    public final FontFile[] entries;

    public FontFamilyEntry(FontFile[] entries) {
        this.entries = entries;
    }

    /** One font file of the family: resource id, weight, italic flag, variation settings and face index. */
    public static final class FontFile {
        public final String fileName;
        public final int weight;
        public final boolean italic;
        public final String variationSettings;
        public final int ttcIndex;
        public final int resourceId;

        public FontFile(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }
}
