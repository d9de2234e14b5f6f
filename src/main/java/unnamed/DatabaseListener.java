package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Told about a database: the configuration it is opened with, and each time it was opened. */
public interface DatabaseListener {
    void onConfigure(DatabaseConfig config);

    void onOpen(SQLiteDatabase db);
}
