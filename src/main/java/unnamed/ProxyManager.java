package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/** The proxy the app's own requests go through: handle is a ProxySettings, or null for the direct route. */
public final class ProxyManager {
    public static volatile FlowHandle handle;

    private ProxyManager() {
    }

    /** Opens url through the current proxy, if any. */
    public static URLConnection openConnection(URL url) throws IOException {
        FlowHandle current = handle;
        if (current instanceof ProxySettings) {
            ProxySettings proxy = (ProxySettings) current;
            Proxy.Type type = proxy.type == ProxyType.SOCKS5 ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
            return url.openConnection(new Proxy(type, InetSocketAddress.createUnresolved(proxy.host, proxy.port)));
        }
        return url.openConnection();
    }
}
