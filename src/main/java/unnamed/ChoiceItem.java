package unnamed;

import java.util.List;

/** Settings item shown as its current option; a click asks for another one. selected indexes options. */
public final class ChoiceItem extends KeyedSettingItem {
    public final List<String> options;
    public final int selected;

    public ChoiceItem(PreferenceKey key, String title, String summary, List<String> options, int selected) {
        super(key, title, summary);
        this.options = options;
        this.selected = selected;
    }
}
