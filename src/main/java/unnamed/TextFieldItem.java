package unnamed;

/** Settings item shown as its text value; a click opens an editor for it. */
public final class TextFieldItem extends KeyedSettingItem {
    public final String value;

    public TextFieldItem(PreferenceKey key, String title, String summary, String value) {
        super(key, title, summary);
        this.value = value;
    }
}
