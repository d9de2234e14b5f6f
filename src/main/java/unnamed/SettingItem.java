package unnamed;

/**
 * One item of a settings list. Defaults: key NOTICE, id the key's name, no summary, no restart
 * needed; subclasses may override any of them.
 */
public abstract class SettingItem {

    public abstract String getTitle();

    public String getId() {
        return getKey().name();
    }

    public PreferenceKey getKey() {
        return PreferenceKey.NOTICE;
    }

    public boolean requiresRestart() {
        return false;
    }

    public String getSummary() {
        return null;
    }
}
