package unnamed;

/** A WebView feature known by its public and internal names (androidx.webkit's ApiFeature). */
public abstract class FeatureFlag {
    public final String publicName;
    public final String internalName;

    public FeatureFlag(String publicName, String internalName) {
        this.publicName = publicName;
        this.internalName = internalName;
    }

    /** Whether the framework or the loaded WebView offers the feature. */
    public boolean isSupported() {
        return FeatureFlags.isSupported(this.publicName);
    }
}
