package unnamed;

/** Kind of proxy server a ProxySettings points to; stored by name in a Bundle. */
public enum ProxyType {
    HTTP,
    SOCKS5
}
