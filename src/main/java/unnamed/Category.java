package unnamed;

/**
 * A site filter category. The ordinal is the category's bit in the filter masks and the index of
 * its hash table; the preset lists fill the first four and the user's own list is last.
 */
public enum Category {
    LIST_1("list1", "List 1", "https://start.example/appcontent/sites/list1.txt"),
    LIST_2("list2", "List 2", "https://start.example/appcontent/sites/list2.txt"),
    LIST_3("list3", "List 3", "https://start.example/appcontent/sites/list3.txt"),
    LIST_4("list4", "List 4", "https://start.example/appcontent/sites/list4.txt"),
    // Its URL is the one in the settings.
    CUSTOM("custom", "Custom", null);

    /** Finds categories by key (used by the kids mode settings). */
    public static final SiteCategoryLookup lookup = new SiteCategoryLookup();

    /** Name of the category's list in the saved list states. */
    public final String key;
    public final String label;
    /** Where the preset list is downloaded from; null for the custom list. */
    public final String url;

    Category(String key, String label, String url) {
        this.key = key;
        this.label = label;
        this.url = url;
    }
}
