package unnamed;

/** A component of another app the browser may open, by its class name. */
public final class ServiceEntry {
    public final String name;

    public ServiceEntry(String name) {
        this.name = name;
    }
}
