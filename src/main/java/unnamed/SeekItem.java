package unnamed;

/** Settings item of an on/off switch. */
public final class SeekItem extends KeyedSettingItem {
    public final boolean checked;
    public final boolean restart;

    public SeekItem(PreferenceKey key, String title, String summary, boolean checked) {
        this(key, title, summary, checked, false);
    }

    /** restart: a change applies only after the app restarts. */
    public SeekItem(PreferenceKey key, String title, String summary, boolean checked, boolean restart) {
        super(key, title, summary);
        this.checked = checked;
        this.restart = restart;
    }

    @Override
    public final boolean requiresRestart() {
        return this.restart;
    }
}
