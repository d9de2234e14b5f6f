package unnamed;

/** Settings item that opens a link when clicked. */
public final class LinkItem extends KeyedSettingItem {
    public final String url;

    public LinkItem(PreferenceKey key, String title, String summary, String url) {
        super(key, title, summary);
        this.url = url;
    }
}
