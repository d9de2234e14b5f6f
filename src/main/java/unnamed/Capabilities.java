package unnamed;

/**
 * What the built-in player may offer, fixed when its view is created: whether the app runs
 * restricted, whether the remote feature config was available, and whether a restricted profile
 * still supports downloads.
 */
public final class Capabilities {
    public final boolean restricted;
    public final boolean configEnabled;
    public final boolean restrictedDownloads;

    public Capabilities(boolean restricted, boolean configEnabled, boolean restrictedDownloads) {
        this.restricted = restricted;
        this.configEnabled = configEnabled;
        this.restrictedDownloads = restrictedDownloads;
    }

    /** Downloads are always allowed unrestricted; restricted, only where the profile supports them. */
    public final boolean canDownload() {
        return !restricted || restrictedDownloads;
    }
}
