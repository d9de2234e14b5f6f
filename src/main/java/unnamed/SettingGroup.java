package unnamed;

import java.util.List;

/** A group of settings items under an optional title (null: no header). */
public final class SettingGroup {
    public final String title;
    public final List<SettingItem> items;

    public SettingGroup(String title, List<SettingItem> items) {
        this.title = title;
        this.items = items;
    }
}
