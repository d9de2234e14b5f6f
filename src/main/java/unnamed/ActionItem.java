package unnamed;

/** Settings item edited in place as a text; extraText is the current text (null: empty). */
public final class ActionItem extends KeyedSettingItem {
    public final String extraText;

    public ActionItem(PreferenceKey key, String title, String summary, String extraText) {
        super(key, title, summary);
        this.extraText = extraText;
    }
}
