package unnamed;

/** Settings item that opens a link when clicked. */
public final class LinkItem extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;
    public final String url;

    public LinkItem(PreferenceKey key, String title, String summary, String url) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.url = url;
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
