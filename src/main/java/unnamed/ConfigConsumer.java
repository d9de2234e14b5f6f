package unnamed;

/** Told by SessionController, once the proxy or DNS relay changed, to close what used the old one. */
public interface ConfigConsumer {
    void close();
}
