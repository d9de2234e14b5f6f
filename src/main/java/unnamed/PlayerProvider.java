/*
 * Gives access to a DatabaseSession through a single getter.
 */
package unnamed;

public interface PlayerProvider {
    DatabaseSession getSession();
}
