package unnamed;

/** The media a source or the player plays (like media3's MediaItem): its address and its title, either may be null. */
public final class MediaItem {
    public final String url;
    public final String title;
    /** Where url points: a local file, a remote stream or other. */
    public final SourceType sourceType;

    public MediaItem(String url, String title) {
        this.url = url;
        this.title = title;
        this.sourceType = SourceType.of(url);
    }
}
