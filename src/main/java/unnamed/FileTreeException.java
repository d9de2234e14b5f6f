/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class FileTreeException extends Exception {
    public FileTreeException(String str) {
        super(str);
    }
}
