package unnamed;

/** Settings item edited in place as a text; extraText is the current text (null: empty). */
public final class ActionItem extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;
    public final String extraText;

    public ActionItem(PreferenceKey key, String title, String summary, String extraText) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.extraText = extraText;
    }

    @Override
    public final PreferenceKey getKey() {
        return this.key;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getSummary() {
        return this.summary;
    }
}
