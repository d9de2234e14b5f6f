package unnamed;

/** Settings item that only shows a title and a summary. */
public final class InfoItem extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;

    public InfoItem(PreferenceKey key, String title, String summary) {
        this.key = key;
        this.title = title;
        this.summary = summary;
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
