package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/**
 * Callback of a database open helper for the given schema version; also deletes database files.
 */
public class DatabaseHelperCache {
    public final int version;
    public final byte kind;

    public DatabaseHelperCache(int version, byte kind) {
        this.version = version;
        this.kind = kind;
    }

    /**
     * Deletes the database file and its journal files; in-memory and blank names are skipped and
     * failures are only logged.
     */
    public static void deleteDatabaseFile(String fileName) {
        if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().isEmpty()) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + fileName);
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }
}
