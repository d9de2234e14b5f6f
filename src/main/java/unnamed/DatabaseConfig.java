package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** How a database is opened: the app context, the file name, its callbacks and the journal mode. */
public final class DatabaseConfig {
    public final Context context;
    public final String name;
    /** The DatabaseListeners told about the database. */
    public final ArrayList callbacks;
    public final JournalMode journalMode;

    public DatabaseConfig(Context context, String name, ArrayList callbacks, JournalMode journalMode) {
        this.context = context;
        this.name = name;
        this.callbacks = callbacks != null ? callbacks : new ArrayList();
        this.journalMode = journalMode;
    }
}
