/*
 * Immutable holder of a BookmarkFile, a FileNode list and a label; the constructor rejects a null
 * file or label through getClass() but accepts a null list.
 */
package unnamed;

import java.util.List;

public final class ImportState extends ConstraintBase {
    public final BookmarkFile owner;
    public final List<FileNode> items;
    public final String label;

    public ImportState(BookmarkFile bookmarkFile, List<FileNode> list, String str) {
        bookmarkFile.getClass();
        str.getClass();
        this.owner = bookmarkFile;
        this.items = list;
        this.label = str;
    }
}
