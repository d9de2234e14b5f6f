package unnamed;

/**
 * Defaults: level NOTICE, not loggable, null tag; subclasses may override any of them.
 */
public abstract class SettingItem {

    public abstract String getMessage();

    public String getLevelName() {
        return getLevel().name();
    }

    public PreferenceKey getLevel() {
        return PreferenceKey.NOTICE;
    }

    public boolean isLoggable() {
        return false;
    }

    public String getTag() {
        return null;
    }
}
