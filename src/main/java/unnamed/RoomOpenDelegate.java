package unnamed;

/**
 * What the database opener needs to know about one schema: its version and identity hashes, and
 * the hooks it runs on create, open and migration. The hooks do nothing unless overridden.
 */
public abstract class RoomOpenDelegate {
    public final int version;
    public final String identityHash;
    /** Hash older builds stored; accepted as well when the database is opened. */
    public final String legacyIdentityHash;

    public RoomOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /** Runs after the tables of a new database were created. */
    public void onCreate(Connection2 connection) {
    }

    /** Runs each time the database is opened, after the identity was checked. */
    public void onOpen(Connection2 connection) {
    }

    /** Runs before the tables are migrated to this version. */
    public void onPreMigrate(Connection2 connection) {
    }

    /** Runs after the tables were migrated to this version. */
    public void onPostMigrate(Connection2 connection) {
    }
}
