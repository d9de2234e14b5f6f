package unnamed;

/** A SOCKS5 CONNECT request: the host (a name or an address) and port to connect to. */
public final class ConnectRequest {
    public final String host;
    public final int port;

    public ConnectRequest(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
