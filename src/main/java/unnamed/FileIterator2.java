/*
 * Walks one directory level: the first next() returns the root itself, later calls return its
 * direct children one at a time, and null marks the end.
 */
package unnamed;

import java.io.File;

public final class FileIterator2 extends FileWalkerBase {
    public boolean rootReturned;
    public File[] children;
    public int index;

    public FileIterator2(File file) {
        super(file);
    }

    @Override
    public final File next() {
        boolean returned = this.rootReturned;
        File file = this.root;
        if (!returned) {
            this.rootReturned = true;
            return file;
        }
        File[] fileArr = this.children;
        // Children are listed once, on the second call; a root that is not a directory or is empty
        // (listFiles gives null or no entries) ends the walk right after the root.
        if (fileArr != null && this.index >= fileArr.length) {
            return null;
        }
        if (fileArr == null) {
            fileArr = file.listFiles();
            this.children = fileArr;
            if (fileArr == null || fileArr.length == 0) {
                return null;
            }
        }
        fileArr.getClass();
        int i = this.index;
        this.index = i + 1;
        return fileArr[i];
    }
}
