/*
 * Function object that writes one per-host setting through a Connection2. Kind 0 sets
 * popup_block_level, kind 1 sets desktop_view and any other kind sets page_zoom, each on the row
 * whose host_name equals host. Each branch prepares a single UPDATE, binds value and then host,
 * steps it once, closes it in finally and returns EmptyResult.INSTANCE.
 */
package unnamed;

public final class HostSettingUpdater implements ReplaceFunction {
    /**
     * Picks the column; every value other than 0 and 1 goes to page_zoom.
     */
    public final byte kind;
    /**
     * A null value writes SQL NULL into the column instead of a number.
     */
    public final Integer value;
    public final String host;

    public HostSettingUpdater(Integer value, String host, byte kind) {
        this.kind = kind;
        this.value = value;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyResult unit = EmptyResult.INSTANCE;
        String str = this.host;
        Integer num = this.value;
        switch (this.kind) {
            case 0:
                Connection2 connection2 = (Connection2) obj;
                HostsDao.Companion companion = HostsDao.Companion;
                // Throws NullPointerException for a null connection before any SQL is prepared.
                connection2.getClass();
                QueryStatement prepare = connection2.prepare("UPDATE hosts SET popup_block_level = ? WHERE host_name = ?");
                try {
                    if (num == null) {
                        prepare.bindNull(1);
                    } else {
                        prepare.bindLong(1, num.intValue());
                    }
                    // The host fills the second placeholder; if no row has that host_name, the
                    // UPDATE matches nothing and changes nothing.
                    prepare.bindText(2, str);
                    // A single step runs the UPDATE, and its result is not checked.
                    prepare.step();
                    return unit;
                } finally {
                    prepare.close();
                }
            case 1:
                Connection2 connection22 = (Connection2) obj;
                HostsDao.Companion companion2 = HostsDao.Companion;
                connection22.getClass();
                QueryStatement prepare2 = connection22.prepare("UPDATE hosts SET desktop_view = ? WHERE host_name = ?");
                try {
                    if (num == null) {
                        prepare2.bindNull(1);
                    } else {
                        prepare2.bindLong(1, num.intValue());
                    }
                    prepare2.bindText(2, str);
                    prepare2.step();
                    return unit;
                } finally {
                    prepare2.close();
                }
            default:
                Connection2 connection23 = (Connection2) obj;
                HostsDao.Companion companion3 = HostsDao.Companion;
                connection23.getClass();
                QueryStatement prepare3 = connection23.prepare("UPDATE hosts SET page_zoom = ? WHERE host_name = ?");
                try {
                    if (num == null) {
                        prepare3.bindNull(1);
                    } else {
                        prepare3.bindLong(1, num.intValue());
                    }
                    prepare3.bindText(2, str);
                    prepare3.step();
                    return unit;
                } finally {
                    prepare3.close();
                }
        }
    }
}
