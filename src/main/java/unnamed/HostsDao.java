package unnamed;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The per-site settings DAO of the app database (table hosts, one row per host name). It is the
 * SettingsApi of the SettingsCache; its database calls run on the caller's thread, so its suspend
 * members never suspend.
 */
public final class HostsDao implements SettingsApi {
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

    @Override
    public Object adBlockSettings(kotlin.coroutines.Continuation<? super List<AdBlockSetting>> continuation) {
        List<AdBlockSetting> settings = new ArrayList<>();
        QueryStatement statement = this.database.getConnection().prepare("SELECT host_name, adblock FROM hosts WHERE adblock IS NOT NULL");
        try {
            while (statement.step()) {
                settings.add(new AdBlockSetting(statement.getText(0), statement.getLong(1) != 0));
            }
        } finally {
            statement.close();
        }
        return settings;
    }

    @Override
    public Object siteViewSettings(kotlin.coroutines.Continuation<? super List<SiteViewSetting>> continuation) {
        List<SiteViewSetting> settings = new ArrayList<>();
        QueryStatement statement = this.database.getConnection().prepare("SELECT host_name, desktop_view FROM hosts WHERE desktop_view IS NOT NULL");
        try {
            while (statement.step()) {
                settings.add(new SiteViewSetting(statement.getText(0), (int) statement.getLong(1)));
            }
        } finally {
            statement.close();
        }
        return settings;
    }

    @Override
    public Object builtInPlayerSettings(kotlin.coroutines.Continuation<? super List<BuiltInPlayerSetting>> continuation) {
        List<BuiltInPlayerSetting> settings = new ArrayList<>();
        QueryStatement statement = this.database.getConnection().prepare("SELECT host_name, built_in_player FROM hosts WHERE built_in_player IS NOT NULL");
        try {
            while (statement.step()) {
                settings.add(new BuiltInPlayerSetting(statement.getText(0), statement.getLong(1) != 0));
            }
        } finally {
            statement.close();
        }
        return settings;
    }

    @Override
    public Object pageZoomSettings(kotlin.coroutines.Continuation<? super List<PageZoomSetting>> continuation) {
        List<PageZoomSetting> settings = new ArrayList<>();
        QueryStatement statement = this.database.getConnection().prepare("SELECT host_name, page_zoom FROM hosts WHERE page_zoom IS NOT NULL");
        try {
            while (statement.step()) {
                settings.add(new PageZoomSetting(statement.getText(0), (int) statement.getLong(1)));
            }
        } finally {
            statement.close();
        }
        return settings;
    }

    @Override
    public Object allowedSites(kotlin.coroutines.Continuation<? super List<AllowedSite>> continuation) {
        List<AllowedSite> sites = new ArrayList<>();
        QueryStatement statement = this.database.getConnection().prepare(
                "SELECT host_name, allowed_at, allowed_until FROM hosts WHERE allowed_at IS NOT NULL AND allowed_until IS NOT NULL");
        try {
            while (statement.step()) {
                sites.add(new AllowedSite(statement.getText(0), statement.getLong(1), statement.getLong(2)));
            }
        } finally {
            statement.close();
        }
        return sites;
    }

    @Override
    public Object findByHostName(String host, kotlin.coroutines.Continuation<? super SiteInfo> continuation) {
        return findByHostName(host);
    }

    /** Clears the per-host settings of every row; favicons and allowed windows stay. */
    @Override
    public Object resetSiteSettings(kotlin.coroutines.Continuation<? super Unit> continuation) {
        QueryStatement statement = this.database.getConnection().prepare(
                "UPDATE hosts SET popup_block_level = NULL, adblock = NULL, desktop_view = NULL, built_in_player = NULL, page_zoom = NULL");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object setAdBlock(String host, Boolean adBlock, kotlin.coroutines.Continuation<? super Unit> continuation) {
        setFlag("UPDATE hosts SET adblock = ? WHERE host_name = ?", host, adBlock);
        return Unit.INSTANCE;
    }

    @Override
    public Object setBuiltInPlayer(String host, Boolean builtInPlayer, kotlin.coroutines.Continuation<? super Unit> continuation) {
        setFlag("UPDATE hosts SET built_in_player = ? WHERE host_name = ?", host, builtInPlayer);
        return Unit.INSTANCE;
    }

    @Override
    public Object setFavicon(String host, String favicon, kotlin.coroutines.Continuation<? super Unit> continuation) {
        insertHost(host);
        QueryStatement statement = this.database.getConnection().prepare("UPDATE hosts SET favicon = ? WHERE host_name = ?");
        try {
            statement.bindText(1, favicon);
            statement.bindText(2, host);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object setPageZoom(String host, Integer zoom, kotlin.coroutines.Continuation<? super Unit> continuation) {
        insertHost(host);
        updatePageZoom(host, zoom);
        return Unit.INSTANCE;
    }

    @Override
    public Object setPopupBlockLevel(String host, Integer level, kotlin.coroutines.Continuation<? super Unit> continuation) {
        insertHost(host);
        updatePopupBlockLevel(host, level);
        return Unit.INSTANCE;
    }

    @Override
    public Object setAllowed(String host, Long allowedAt, Long allowedUntil, kotlin.coroutines.Continuation<? super Unit> continuation) {
        insertHost(host);
        QueryStatement statement = this.database.getConnection().prepare(
                "UPDATE hosts SET allowed_at = ?, allowed_until = ? WHERE host_name = ?");
        try {
            if (allowedAt == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, allowedAt);
            }
            if (allowedUntil == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, allowedUntil);
            }
            statement.bindText(3, host);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object setSiteView(String host, Integer siteView, kotlin.coroutines.Continuation<? super Unit> continuation) {
        insertHost(host);
        updateSiteView(host, siteView);
        return Unit.INSTANCE;
    }

    /** Gives host a row when it has none yet, so that the updates (which touch only existing rows) hold. */
    private void insertHost(String host) {
        SiteInfo site = new SiteInfo();
        site.setHostName(host);
        insert(site);
    }

    /** Runs sql (UPDATE ... SET column = ? WHERE host_name = ?) with value as 1/0, or NULL when it is null. */
    private void setFlag(String sql, String host, Boolean value) {
        insertHost(host);
        QueryStatement statement = this.database.getConnection().prepare(sql);
        try {
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, value ? 1 : 0);
            }
            statement.bindText(2, host);
            statement.step();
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
