package unnamed;

import com.sylador.tvwebbrowser.singleton.AppDatabase_Impl;

import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

public final class AppDatabaseOpenCallback extends RoomOpenDelegate {
    public final AppDatabase_Impl database;

    public AppDatabaseOpenCallback(AppDatabase_Impl appDatabase_Impl) {
        super(32, "756bbd8ef8093f876319da96b6ed3974", "059e4f01936f16dea709922675bcc132");
        this.database = appDatabase_Impl;
    }

    @Override
    public final void onOpen(Connection2 connection) {
        InvalidationTracker tracker = this.database.getInvalidationTracker();
        TriggerInvalidationTracker triggerTracker = tracker.triggerTracker;
        Statement statement = connection.prepare("PRAGMA query_only");
        boolean queryOnly;
        try {
            statement.step();
            queryOnly = statement.getBoolean(0);
        } catch (Throwable th) {
            // On failure the statement is closed with the error attached before the error is
            // rethrown.
            JobFactory.closeFinally(statement, th);
            throw th;
        }
        JobFactory.closeFinally(statement, null);
        if (!queryOnly) {
            ListsKt.execSQL(connection, "PRAGMA temp_store = MEMORY");
            ListsKt.execSQL(connection, "PRAGMA recursive_triggers = 1");
            // Dropping the table first means the log table is always recreated empty, whatever an
            // earlier open left behind.
            ListsKt.execSQL(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (triggerTracker.useTempTable) {
                ListsKt.execSQL(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // When useTempTable is false, the word TEMP is removed, so the same log table is
                // created as an ordinary table.
                ListsKt.execSQL(connection, StringExtensions.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            ObservedTableStates states = (ObservedTableStates) triggerTracker.observedTableStates;
            ReentrantLock reentrantLock = states.lock;
            reentrantLock.lock();
            try {
                // The log table was just recreated, so the observed states are marked for resync,
                // and the flag is written under their own lock.
                states.needsSync = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        // only waits until the tracker lock is free
        synchronized (tracker.trackerLock) {
        }
    }

    @Override
    public final void onPreMigrate(Connection2 connection) {
        // Names are gathered and the statement is closed before any trigger is dropped, so no DROP
        // runs while the query is still stepping.
        ListBuilder triggerNames = ListsKt.createListBuilder();
        Statement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggerNames.add(statement.getText(0));
            }
        } catch (Throwable th) {
            JobFactory.closeFinally(statement, th);
            throw th;
        }
        JobFactory.closeFinally(statement, null);
        ListIterator listIterator = ListsKt.build(triggerNames).listIterator(0);
        while (true) {
            ListBuilderIterator iterator = (ListBuilderIterator) listIterator;
            if (!iterator.hasNext()) {
                return;
            }
            String str = (String) iterator.next();
            if (StringExtensions.startsWith(str, "room_fts_content_sync_", false)) {
                ListsKt.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }
}
