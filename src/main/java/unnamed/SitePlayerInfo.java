package unnamed;

/**
 * The player choice for one site: its host key, the site's own setting (null when not set) and
 * the global default (true means the built-in player).
 */
public final class SitePlayerInfo {
    public final String key;
    public final Boolean override;
    public final boolean defaultValue;

    public SitePlayerInfo(String key, Boolean override, boolean defaultValue) {
        this.key = key;
        this.override = override;
        this.defaultValue = defaultValue;
    }
}
