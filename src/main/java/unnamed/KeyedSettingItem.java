package unnamed;

/** Settings item with the key, title and summary it is given. */
public abstract class KeyedSettingItem extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;

    public KeyedSettingItem(PreferenceKey key, String title, String summary) {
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
