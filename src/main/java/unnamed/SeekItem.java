package unnamed;

/** Settings item of an on/off switch. */
public final class SeekItem extends SettingItem {
    public final PreferenceKey key;
    public final String title;
    public final String summary;
    public final boolean checked;
    public final boolean restart;

    public SeekItem(PreferenceKey key, String title, String summary, boolean checked) {
        this(key, title, summary, checked, false);
    }

    /** restart: a change applies only after the app restarts. */
    public SeekItem(PreferenceKey key, String title, String summary, boolean checked, boolean restart) {
        this.restart = restart;
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.checked = checked;
    }

    @Override
    public final PreferenceKey getKey() {
        return this.key;
    }

    @Override
    public final boolean requiresRestart() {
        return this.restart;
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
