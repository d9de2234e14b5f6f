package unnamed;

/** Settings item shown as its text value; a click opens an editor for it. */
public final class TextFieldItem extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;
    public final String value;

    public TextFieldItem(PreferenceKey key, String title, String summary, String value) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.value = value;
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
