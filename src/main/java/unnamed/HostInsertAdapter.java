/*
 * Supplies the insert statement for the hosts table and binds one SiteInfo entity into its ten
 * placeholders, column by column.
 */
package unnamed;

public final class HostInsertAdapter extends InsertAdapter {
    @Override
    public final String createQuery() {
        // OR IGNORE turns a row that conflicts with an existing key into a no-op instead of an
        // error, and nullif turns an id of 0 into NULL.
        return "INSERT OR IGNORE INTO `hosts` (`host_name`,`id`,`popup_block_level`,`favicon`,`adblock`,`desktop_view`,`built_in_player`,`page_zoom`,`allowed_at`,`allowed_until`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    /**
     * Positions must follow the column order in createQuery: host_name is 1 and allowed_until is
     * 10.
     */
    public void bind(DatabaseStatement statement, Object item) {
        SiteInfo entity = (SiteInfo) item;
        statement.bindString(1, entity.getHostName());
        // An id of 0 is bound as 0 here and becomes NULL through nullif in the query.
        statement.bindLong(2, entity.getId());
        Integer popupBlockLevel = entity.getPopupBlockLevel();
        // Each nullable field binds SQL NULL when it is absent rather than a default value.
        if (popupBlockLevel == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, popupBlockLevel.intValue());
        }
        String favicon = entity.getFavicon();
        if (favicon == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, favicon);
        }
        Boolean adblock = entity.getAdblock();
        // Booleans are stored as integers: true is 1, false is 0, and null stays NULL.
        Integer num = adblock != null ? (adblock.booleanValue() ? 1 : 0) : null;
        if (num == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, num.intValue());
        }
        Integer siteView = entity.getSiteView();
        if (siteView == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, siteView.intValue());
        }
        Boolean builtInPlayer = entity.getBuiltInPlayer();
        Integer num2 = builtInPlayer != null ? (builtInPlayer.booleanValue() ? 1 : 0) : null;
        if (num2 == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, num2.intValue());
        }
        Integer pageZoom = entity.getPageZoom();
        if (pageZoom == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, pageZoom.intValue());
        }
        Long allowedAt = entity.getAllowedAt();
        if (allowedAt == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, allowedAt.longValue());
        }
        Long allowedUntil = entity.getAllowedUntil();
        if (allowedUntil == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, allowedUntil.longValue());
        }
    }
}
