package unnamed;

/** Settings item of an on/off switch. */
public final class SeekItem extends KeyedSettingItem {
    public final boolean checked;
    public final boolean restart;
    /** What the switch is for where one key has a row each (the ad-block page's lists: a list id), else null. */
    public final String entry;

    public SeekItem(PreferenceKey key, String title, String summary, boolean checked) {
        this(key, title, summary, checked, false);
    }

    /** restart: a change applies only after the app restarts. */
    public SeekItem(PreferenceKey key, String title, String summary, boolean checked, boolean restart) {
        this(key, title, summary, checked, restart, null);
    }

    public SeekItem(PreferenceKey key, String title, String summary, boolean checked, boolean restart, String entry) {
        super(key, title, summary);
        this.checked = checked;
        this.restart = restart;
        this.entry = entry;
    }

    @Override
    public final String getId() {
        return this.entry == null ? getKey().name() : getKey().name() + ":" + this.entry;
    }

    @Override
    public final boolean requiresRestart() {
        return this.restart;
    }
}
