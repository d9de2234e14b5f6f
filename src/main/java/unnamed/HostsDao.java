package unnamed;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

import java.util.Collections;
import java.util.List;

/** The per-site settings DAO of the app database (table hosts, one row per host name). */
public final class HostsDao {
    public static final Companion Companion = new Companion();

    public final AppDatabase database;
    public final HostInsertAdapter insertAdapterOfSiteInfo = new HostInsertAdapter();

    public HostsDao(AppDatabase database) {
        this.database = database;
    }

    /** Stores site unless its host already has a row; returns the new row id, or -1 if it had one. */
    public long insert(SiteInfo site) {
        return this.insertAdapterOfSiteInfo.insertAndReturnId(this.database.getSession(), site);
    }

    /** The settings stored for host, or null. */
    public SiteInfo findByHostName(String host) {
        QueryStatement statement = this.database.getConnection().prepare("SELECT * FROM hosts WHERE host_name = ?");
        try {
            statement.bindText(1, host);
            int hostNameIndex = StatementUtil.getColumnIndexOrThrow(statement, "host_name");
            int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
            int popupBlockLevelIndex = StatementUtil.getColumnIndexOrThrow(statement, "popup_block_level");
            int faviconIndex = StatementUtil.getColumnIndexOrThrow(statement, "favicon");
            int adblockIndex = StatementUtil.getColumnIndexOrThrow(statement, "adblock");
            int desktopViewIndex = StatementUtil.getColumnIndexOrThrow(statement, "desktop_view");
            int builtInPlayerIndex = StatementUtil.getColumnIndexOrThrow(statement, "built_in_player");
            int pageZoomIndex = StatementUtil.getColumnIndexOrThrow(statement, "page_zoom");
            int allowedAtIndex = StatementUtil.getColumnIndexOrThrow(statement, "allowed_at");
            int allowedUntilIndex = StatementUtil.getColumnIndexOrThrow(statement, "allowed_until");
            if (!statement.step()) {
                return null;
            }
            SiteInfo site = new SiteInfo();
            site.setHostName(statement.getText(hostNameIndex));
            site.setId(statement.getLong(idIndex));
            site.setPopupBlockLevel(statement.isNull(popupBlockLevelIndex) ? null : (int) statement.getLong(popupBlockLevelIndex));
            site.setFavicon(statement.isNull(faviconIndex) ? null : statement.getText(faviconIndex));
            site.setAdblock(statement.isNull(adblockIndex) ? null : statement.getLong(adblockIndex) != 0);
            site.setSiteView(statement.isNull(desktopViewIndex) ? null : (int) statement.getLong(desktopViewIndex));
            site.setBuiltInPlayer(statement.isNull(builtInPlayerIndex) ? null : statement.getLong(builtInPlayerIndex) != 0);
            site.setPageZoom(statement.isNull(pageZoomIndex) ? null : (int) statement.getLong(pageZoomIndex));
            site.setAllowedAt(statement.isNull(allowedAtIndex) ? null : statement.getLong(allowedAtIndex));
            site.setAllowedUntil(statement.isNull(allowedUntilIndex) ? null : statement.getLong(allowedUntilIndex));
            return site;
        } finally {
            statement.close();
        }
    }

    /** Sets popup_block_level of host's row; null clears it. */
    public void updatePopupBlockLevel(String host, Integer level) {
        new HostSettingUpdater(level, host, (byte) 0).invoke(this.database.getConnection());
    }

    /** Sets desktop_view of host's row; null clears it. */
    public void updateSiteView(String host, Integer siteView) {
        new HostSettingUpdater(siteView, host, (byte) 1).invoke(this.database.getConnection());
    }

    /** Sets page_zoom of host's row; null clears it. */
    public void updatePageZoom(String host, Integer pageZoom) {
        new HostSettingUpdater(pageZoom, host, (byte) 2).invoke(this.database.getConnection());
    }

    /** Clears every host's allowed window (allowed_at and allowed_until). */
    public void clearAllowedWindows() {
        QueryStatement statement = this.database.getConnection().prepare("UPDATE hosts SET allowed_at = NULL, allowed_until = NULL");
        try {
            statement.step();
        } finally {
            statement.close();
        }
    }

    public static final class Companion {
        /** Type converters the app must hand in; this DAO needs none. */
        public List<Class<?>> getRequiredConverters() {
            return Collections.emptyList();
        }
    }
}
