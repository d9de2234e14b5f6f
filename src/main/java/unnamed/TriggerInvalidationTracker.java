package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Finds which tables changed: triggers on each observed table mark its row in
 * room_table_modification_log, and a check reads and clears those marks.
 */
public final class TriggerInvalidationTracker {
    private static final String[] TRIGGERS = {"INSERT", "UPDATE", "DELETE"};

    public final String[] tableNames;
    public final Map<String, Integer> tableIdLookup = new HashMap<>();
    /** Held as ObservedTableStates; the open callback reads it from here. */
    public final Object observedTableStates;
    /** Whether the log table (and the triggers) are TEMP, so each connection has its own. */
    public final boolean useTempTable;

    public TriggerInvalidationTracker(String[] tableNames, boolean useTempTable) {
        this.tableNames = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            String name = tableNames[i].toLowerCase(Locale.US);
            this.tableNames[i] = name;
            this.tableIdLookup.put(name, i);
        }
        this.observedTableStates = new ObservedTableStates(tableNames.length);
        this.useTempTable = useTempTable;
    }

    /** Ids of the named tables; throws for a table the database does not have. */
    public int[] tableIdsOf(String[] names) {
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            Integer id = tableIdLookup.get(names[i].toLowerCase(Locale.US));
            if (id == null) {
                throw new IllegalArgumentException("There is no table with name " + names[i]);
            }
            ids[i] = id;
        }
        return ids;
    }

    /** Adds triggers to tables that became observed and drops them from tables no longer observed. */
    public void syncTriggers(Connection2 connection) {
        Boolean[] toSync = ((ObservedTableStates) observedTableStates).getTablesToSync();
        if (toSync == null) {
            return;
        }
        for (int id = 0; id < toSync.length; id++) {
            Boolean add = toSync[id];
            if (add == null) {
                continue;
            }
            if (add) {
                startTrackingTable(connection, id);
            } else {
                stopTrackingTable(connection, id);
            }
        }
    }

    private void startTrackingTable(Connection2 connection, int tableId) {
        try (QueryStatement insert = connection.prepare("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)")) {
            insert.bindLong(1, tableId);
            insert.execute();
        }
        String table = tableNames[tableId];
        String temp = useTempTable ? "TEMP " : "";
        for (String trigger : TRIGGERS) {
            ListsKt.execSQL(connection, "CREATE " + temp + "TRIGGER IF NOT EXISTS `" + triggerName(table, trigger)
                    + "` AFTER " + trigger + " ON `" + table + "` BEGIN UPDATE room_table_modification_log SET invalidated = 1"
                    + " WHERE table_id = " + tableId + " AND invalidated = 0; END");
        }
    }

    private void stopTrackingTable(Connection2 connection, int tableId) {
        String table = tableNames[tableId];
        for (String trigger : TRIGGERS) {
            ListsKt.execSQL(connection, "DROP TRIGGER IF EXISTS `" + triggerName(table, trigger) + "`");
        }
    }

    private static String triggerName(String table, String trigger) {
        return "room_table_modification_trigger_" + table + "_" + trigger;
    }

    /** Names of the tables marked changed since the last check; the marks are cleared. */
    public Set<String> checkInvalidatedTables(Connection2 connection) {
        Set<String> changed = new HashSet<>();
        Statement statement = connection.prepare("SELECT * FROM room_table_modification_log WHERE invalidated = 1");
        try {
            while (statement.step()) {
                changed.add(tableNames[(int) statement.getLong(0)]);
            }
        } finally {
            statement.close();
        }
        if (!changed.isEmpty()) {
            ListsKt.execSQL(connection, "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
        }
        return changed;
    }
}
