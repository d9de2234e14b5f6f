package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Settings of the site filter: the custom list URL, the filtered categories (one bit per Category
 * ordinal) and whether only the allowed sites may be opened. By default nothing is filtered.
 */
public final class Settings {
    public static final Settings DEFAULT = new Settings("", 0L, false);

    public final String url;
    /** The categories whose lists block, one bit per Category ordinal (the filter's bit mask). */
    public final long interval;
    /** Only allowed sites open (every page is checked); no lists are needed then. */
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

    /**
     * The kids mode's site filter once kids mode is set up (a PIN): its lists (categories and list
     * URL) are kept, so that its screen can update them, and they filter, with its "allowed only"
     * setting, while kids mode is active. Without a PIN the default, which filters nothing.
     */
    public static Settings fromKidsMode(ParentalControl control) {
        if (!control.hasPin()) {
            return DEFAULT;
        }
        boolean active = control.isKidsModeActive();
        List<Category> categories = new ArrayList<>((Set<Category>) control.getKidsSiteCategories());
        String url = control.getKidsSiteListUrl();
        long mask = 0L;
        for (Category category : categories) {
            mask |= 1L << category.ordinal();
        }
        if (!url.isEmpty()) {
            mask |= 1L << Category.CUSTOM.ordinal();
        }
        return new Settings(url, active ? mask : 0L, active && control.isKidsAllowedOnly(), categories);
    }
}
