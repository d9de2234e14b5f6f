package unnamed;

/**
 * The statement a Connection2 prepares; the same operations as {@link DatabaseStatement}, so the
 * column lookups that take one (AppUtils.getColumnIndexOrThrow) take it too.
 */
public interface QueryStatement extends DatabaseStatement {
}
