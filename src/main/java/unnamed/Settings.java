package unnamed;

/** Settings of the site filter lists: the custom list URL, the update interval and whether filtering is off. */
public final class Settings {
    public static final Settings DEFAULT = new Settings("", 0L, true);

    public final String url;
    /** Time between list updates, in milliseconds. */
    public final long interval;
    public final boolean isEmpty;

    public Settings(String url, long interval, boolean isEmpty) {
        this.url = url;
        this.interval = interval;
        this.isEmpty = isEmpty;
    }
}
