package unnamed;

/** A statement prepared on a {@link SQLiteConnection}; the operations of {@link Statement}. */
public interface SQLiteStatement extends QueryStatement {
}
