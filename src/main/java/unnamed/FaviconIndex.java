package unnamed;

/** Records which file in the favicon directory holds the icon of each host. */
public interface FaviconIndex {
    /** The file name stored for host, or null. */
    String find(String host);

    /** Records fileName as the icon file of host. */
    void save(String host, String fileName);
}
