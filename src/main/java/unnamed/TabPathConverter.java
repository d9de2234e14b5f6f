package unnamed;

/** Inserts TabEntity rows into table tabs; an id of 0 lets the database choose it. */
public final class TabPathConverter extends InsertAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `tabs` (`id`,`url`,`title`,`selected`,`thumbnail_hash`,`incognito`,`position`,`wv_state_file_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(DatabaseStatement statement, Object entity) {
        TabColumns.bind(statement, (TabEntity) entity);
    }
}
