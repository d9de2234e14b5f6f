package unnamed;

import java.util.Set;

/** A filter list: its id, display name, download URL and the language codes it serves (none: all languages). */
public final class FileRef {
    public final String id;
    public final String name;
    public final String url;
    public final Set languages;

    public FileRef(String id, String name, String url, Set languages) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.languages = languages;
    }
}
