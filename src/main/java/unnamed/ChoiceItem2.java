/*
 * Immutable settings entry for a choice among several options, holding its key, title, summary,
 * option list, selected index, a segmented-display flag and a restart flag. The getters expose
 * these values to the settings machinery through the SettingItem overrides. Equality and hashing
 * cover every field, so two entries built from the same values compare equal.
 */
package unnamed;

import java.util.List;

public final class ChoiceItem2 extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;
    public final List options;
    public final int selected;
    public final boolean segmented;
    public final boolean restart;

    /**
     * Shorter form used when the setting takes effect without a restart; it delegates with restart
     * set to false.
     */
    public ChoiceItem2(
            PreferenceKey key,
            String str,
            String str2,
            List list,
            int i,
            boolean segmented) {
        this(key, str, str2, list, i, segmented, false);
    }

    public ChoiceItem2(
            PreferenceKey key,
            String str,
            String str2,
            List list,
            int i,
            boolean segmented,
            boolean restart) {
        super();
        this.key = key;
        this.title = str;
        this.summary = str2;
        this.options = list;
        this.selected = i;
        this.segmented = segmented;
        this.restart = restart;
    }

    @Override
    public final PreferenceKey getKey() {
        return this.key;
    }

    @Override
    public final boolean requiresRestart() {
        return this.restart;
    }

    @Override
    public final String getSummary() {
        return this.summary;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoiceItem2)) {
            return false;
        }
        ChoiceItem2 choiceItem2 = (ChoiceItem2) obj;
        // The key is compared by identity, the remaining object fields through the null-tolerant
        // helper, and the primitives directly.
        return this.key == choiceItem2.key
                && CommonUtils.areEqual(this.title, choiceItem2.title)
                && CommonUtils.areEqual(this.summary, choiceItem2.summary)
                && CommonUtils.areEqual(this.options, choiceItem2.options)
                && this.selected == choiceItem2.selected
                && this.segmented == choiceItem2.segmented
                && this.restart == choiceItem2.restart;
    }

    /**
     * Folds the fields in a 31-multiplier chain: key and title first, then summary (null
     * contributes 0), options, selected, segmented, and finally the restart flag added on. key and
     * options are dereferenced here, so both must be non-null before this is called.
     */
    public final int hashCode() {
        int titleHash =
                PathUtils.mixString(
                        this.key.hashCode() * 31,
                        this.title,
                        31);
        String str = this.summary;
        return Boolean.hashCode(this.restart)
                + PathUtils.mixBoolean(
                        PathUtils.mixInt(
                                this.selected,
                                (this.options.hashCode() + (titleHash + (str == null ? 0 : str.hashCode())) * 31)
                                        * 31,
                                31),
                        31,
                        this.segmented);
    }

    public final String toString() {
        return "Choice(key="
                + this.key
                + ", title="
                + this.title
                + ", summary="
                + this.summary
                + ", options="
                + this.options
                + ", selected="
                + this.selected
                + ", segmented="
                + this.segmented
                + ", restart="
                + this.restart
                + ")";
    }
}
