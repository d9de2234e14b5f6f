package unnamed;

/** Tells whether a host name is left out of favicon lookups: invoke gives Boolean.TRUE for such a host. */
public interface HostFilter {
    Object invoke(String host);
}
