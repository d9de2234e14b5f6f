package unnamed;

import java.util.Collections;
import java.util.List;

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

    /** The chosen categories whose lists are downloaded (the custom list is given by url). */
    public List<Category> categories = Collections.emptyList();

    public Settings(String url, long interval, boolean isEmpty, List<Category> categories) {
        this(url, interval, isEmpty);
        this.categories = categories;
    }
}
