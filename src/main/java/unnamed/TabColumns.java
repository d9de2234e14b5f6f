package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The columns of table tabs: binds a TabEntity in column order and reads rows back. */
public final class TabColumns {
    private TabColumns() {
    }

    /** Binds the 8 columns of tab to positions 1 to 8: id, url, title, selected, thumbnail_hash, incognito, position, wv_state_file_name. */
    public static void bind(Statement statement, TabEntity tab) {
        statement.bindLong(1, tab.getId());
        statement.bindText(2, tab.getUrl());
        statement.bindText(3, tab.getTitle());
        statement.bindLong(4, tab.getSelected() ? 1L : 0L);
        String thumbnailHash = tab.getThumbnailHash();
        if (thumbnailHash == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, thumbnailHash);
        }
        statement.bindLong(6, tab.getIncognito() ? 1L : 0L);
        statement.bindLong(7, tab.getPosition());
        String stateFileName = tab.getWvStateFileName();
        if (stateFileName == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, stateFileName);
        }
    }

    /** Steps through every row of statement, a query over tabs, and returns them as TabEntity. */
    public static List<TabEntity> readAll(Statement statement) {
        int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
        int urlIndex = StatementUtil.getColumnIndexOrThrow(statement, "url");
        int titleIndex = StatementUtil.getColumnIndexOrThrow(statement, "title");
        int selectedIndex = StatementUtil.getColumnIndexOrThrow(statement, "selected");
        int thumbnailHashIndex = StatementUtil.getColumnIndexOrThrow(statement, "thumbnail_hash");
        int incognitoIndex = StatementUtil.getColumnIndexOrThrow(statement, "incognito");
        int positionIndex = StatementUtil.getColumnIndexOrThrow(statement, "position");
        int stateFileNameIndex = StatementUtil.getColumnIndexOrThrow(statement, "wv_state_file_name");
        ArrayList<TabEntity> tabs = new ArrayList<>();
        while (statement.step()) {
            tabs.add(new TabEntity(
                    statement.getLong(idIndex),
                    statement.getText(urlIndex),
                    statement.getText(titleIndex),
                    statement.getLong(selectedIndex) != 0,
                    statement.isNull(thumbnailHashIndex) ? null : statement.getText(thumbnailHashIndex),
                    statement.getLong(incognitoIndex) != 0,
                    (int) statement.getLong(positionIndex),
                    statement.isNull(stateFileNameIndex) ? null : statement.getText(stateFileNameIndex)));
        }
        return tabs;
    }
}
