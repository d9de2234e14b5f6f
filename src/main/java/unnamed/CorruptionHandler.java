/*
 * Handles SQLite corruption reports by deleting the affected database files. It reuses or replaces
 * the wrapper cached in the helper's value so that the wrapper refers to the reported database,
 * then logs the path. If the database is already closed, only its own file is deleted. Otherwise
 * it reads the attached database list and closes the wrapper, then in a finally block deletes
 * every listed file, falling back to the main path when the list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseHelperCache owner;
    public final FocusRestorer helper;

    public CorruptionHandler(DatabaseHelperCache databaseHelperCache, FocusRestorer focusRestorer) {
        this.owner = databaseHelperCache;
        this.helper = focusRestorer;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        int i = SqliteLogHolder.state;
        sQLiteDatabase.getClass();
        FocusRestorer focusRestorer = this.helper;
        SqlDatabaseWrapper databaseWrapper = (SqlDatabaseWrapper) focusRestorer.value;
        // The cached wrapper is replaced whenever it is missing or wraps a different database
        // object.
        if (databaseWrapper == null || !databaseWrapper.db.equals(sQLiteDatabase)) {
            databaseWrapper = new SqlDatabaseWrapper(sQLiteDatabase);
            focusRestorer.value = databaseWrapper;
        }
        SQLiteDatabase db = databaseWrapper.db;
        this.owner.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + db.getPath());
        // A closed database cannot list its attachments, so only its own path is removed; a null
        // path leaves nothing to delete.
        if (!db.isOpen()) {
            String path = db.getPath();
            if (path != null) {
                DatabaseHelperCache.deleteDatabaseFile(path);
                return;
            }
            return;
        }
        List<Pair<String, String>> attachedDbs = null;
        try {
            try {
                // A failure to read the list is ignored and leaves attachedDbs null, which selects
                // the single-path fallback in the finally block.
                attachedDbs = db.getAttachedDbs();
            } catch (SQLiteException ignored) {
            }
            try {
                // close() declares no checked exception here
                if (false) {
                    throw (IOException) null;
                }
                databaseWrapper.close();
            } catch (IOException ignored) {
            }
        } finally {
            if (attachedDbs != null) {
                // getAttachedDbs includes the main database alongside attached ones, so walking
                // the list also deletes the main file.
                for (Pair<String, String> pair : attachedDbs) {
                    Object obj = pair.second;
                    // Throws NullPointerException if an entry carries no file path.
                    obj.getClass();
                    DatabaseHelperCache.deleteDatabaseFile((String) obj);
                }
            } else {
                String path2 = db.getPath();
                if (path2 != null) {
                    DatabaseHelperCache.deleteDatabaseFile(path2);
                }
            }
        }
    }

}
