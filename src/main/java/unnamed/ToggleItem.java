/*
 * Setting item that pairs a SettingTarget with a title and a list of bindings. It is always filed
 * under PreferenceKey.SHORTCUT with no summary, and is compared by value.
 */
package unnamed;

import java.util.List;

public final class ToggleItem extends SettingItem {

    public final SettingTarget shortcut;
    public final String title;
    public final List bindings;

    public ToggleItem(SettingTarget ShortcutKey, String title, List list) {
        this.shortcut = ShortcutKey;
        this.title = title;
        this.bindings = list;
    }

    @Override
    public final String getId() {
        // The id is the string form of PreferenceKey.SHORTCUT, an underscore and the target's
        // name(), so two items with the same target share an id even when their titles differ.
        return PreferenceKey.SHORTCUT + "_" + this.shortcut.name();
    }

    @Override
    public final PreferenceKey getKey() {
        return PreferenceKey.SHORTCUT;
    }

    @Override
    public final String getSummary() {
        return null;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ToggleItem) {
                ToggleItem ShortcutKey = (ToggleItem) obj;
                // The target is compared by identity, and title and bindings by equals; title must
                // be non-null.
                if (this.shortcut == ShortcutKey.shortcut && this.title.equals(ShortcutKey.title) && this.bindings.equals(ShortcutKey.bindings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash combines shortcut, title and bindings, the same three fields equals compares,
        // so equal items hash alike.
        return this.bindings.hashCode() + PathUtils.hashWith(this.shortcut.hashCode() * 31, this.title, 31);
    }

    public final String toString() {
        return "ShortcutKey(shortcut=" + this.shortcut + ", title=" + this.title + ", bindings=" + this.bindings + ')';
    }
}
