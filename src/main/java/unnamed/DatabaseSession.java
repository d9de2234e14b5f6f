/*
 * Closeable database handle that prepares statements from SQL text and reports whether it is open.
 */
package unnamed;

public interface DatabaseSession extends AutoCloseable {
    DatabaseStatement prepareStatement(String sql);
    boolean isOpen();
}
