package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Finds site filter categories by their saved key, and the categories kids mode uses by default. */
public final class SiteCategoryLookup {

    /** The category whose key is key, or null when none has it. */
    public static Category fromKey(String key) {
        for (Category category : Category.values()) {
            if (category.key.equals(key)) {
                return category;
            }
        }
        return null;
    }

    /** The preset categories (those with a list URL of their own), in order. */
    public static List<Category> defaults() {
        ArrayList<Category> list = new ArrayList<>();
        for (Category category : Category.values()) {
            if (category.url != null) {
                list.add(category);
            }
        }
        return list;
    }
}
