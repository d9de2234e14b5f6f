/*
 * Abstract subclass of StatementUtil that adds no members of its own.
 */
package unnamed;

public abstract class BaseCursorUtil extends StatementUtil {
}
