package unnamed;

/** A subtitle track a page offers for its videos: an absolute http(s) URL, whether it shows, its language and label. */
public final class SubtitleTrack {
    public final String url;
    public final boolean showing;
    public final String lang;
    public final String label;

    public SubtitleTrack(String url, boolean showing, String lang, String label) {
        this.url = url;
        this.showing = showing;
        this.lang = lang;
        this.label = label;
    }
}
