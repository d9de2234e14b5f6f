package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SQLiteOpenHelper of the framework running an OpenHelperCallback on the database it opens. */
public final class FrameworkOpenHelper extends SQLiteOpenHelper implements SqlOpenHelper {
    public final OpenHelperCallback callback;

    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback) {
        super(context, name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        this.callback.onCreate(new SqlDatabaseWrapper(db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.callback.onUpgrade(new SqlDatabaseWrapper(db), oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        this.callback.onOpen(new SqlDatabaseWrapper(db));
    }

    @Override
    public final synchronized void close() {
        super.close();
    }
}
