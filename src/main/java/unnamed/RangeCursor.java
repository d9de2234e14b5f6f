/*
 * Interface with long start and end, a boolean next, and a shared default CursorSpec.
 */
package unnamed;

public interface RangeCursor {
    public static final CursorSpec defaultSpec = new CursorSpec((byte) 18, false);

    long start();

    long end();

    boolean next();
}
