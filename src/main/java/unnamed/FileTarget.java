package unnamed;

import java.io.File;

/** The folder on this device that FileOpenBlock writes a download's file into when no document was picked. */
public final class FileTarget {
    public final File dir;

    public FileTarget(File dir) {
        this.dir = dir;
    }
}
