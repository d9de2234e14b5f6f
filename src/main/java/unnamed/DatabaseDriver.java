package unnamed;

/** Opens connections to database files (a SQLite driver). */
public interface DatabaseDriver {
    Connection2 open(String fileName);
}
