package unnamed;

/** Settings item that only shows a title and a summary. */
public final class InfoItem extends KeyedSettingItem {
    public InfoItem(PreferenceKey key, String title, String summary) {
        super(key, title, summary);
    }
}
