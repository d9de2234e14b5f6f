package unnamed;

import java.util.List;

/** Settings item shown as its current option; a click asks for another one. selected indexes options. */
public final class ChoiceItem extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;
    public final List<String> options;
    public final int selected;

    public ChoiceItem(PreferenceKey key, String title, String summary, List<String> options, int selected) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.options = options;
        this.selected = selected;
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
