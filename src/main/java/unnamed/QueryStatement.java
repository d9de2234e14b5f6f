package unnamed;

/** The statement a Connection2 prepares; the same operations as {@link Statement}. */
public interface QueryStatement extends Statement {
}
