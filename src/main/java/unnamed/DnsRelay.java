package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts or stops the local SOCKS5 relay that resolves host names through the configured DNS provider.
 */

@SuppressWarnings("WeakerAccess")
public abstract class DnsRelay {
    public static final AtomicInteger threadCounter = new AtomicInteger();
    /**
     * Cached thread pool shared by the relay server and each resolver it gets.
     */
    public static final  ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory((byte) 0));
    public static final LocalSocksServer relayServer;

    /**
     * The config in effect; it is compared with equals, so repeating an equal config skips
     * rebuilding the resolver.
     */
    public static DnsRelayConfig config = null;

    public static ProxySettings applyConfig(DnsRelayConfig config) {
        if (config == null) {
            LocalSocksServer server = relayServer;
            // The stop runs under the server's lock; it clears the socket field and resets the
            // port to 0 before closing the socket.
            synchronized (server) {
                ServerSocket serverSocket = server.serverSocket;
                if (serverSocket != null) {
                    server.serverSocket = null;
                    server.port = 0;
                    try {
                        serverSocket.close();
                    } catch (IOException e) {}
                    // Each open client connection is closed and removed; errors while closing are
                    // ignored so that the rest still close.
                    Iterator iterator = server.clients.iterator();
                    while (iterator.hasNext()) {
                        Closeable closeable = (Closeable) iterator.next();
                        try {
                            closeable.close();
                        } catch (IOException e) {}
                        iterator.remove();
                    }
                    Log.i("LocalSocksRelay", "Stopped");
                }
            }
            // Cleared even when the server was not running, so a later non-null config always
            // counts as new.
            relayServer.resolver = null;
            DnsRelay.config = null;
            return null;
        } else if(!config.equals(DnsRelay.config)) {
            String dnsProviderHost = config.providerHost;
            String dnsTestDomain    = config.testDomain;
            DnsTransport upstream;
            // Provider host and test domain together select the BrowserServices transport;
            // otherwise a URL-based transport is built from config.url.
            if (dnsProviderHost != null && dnsTestDomain != null) {
                upstream = new BrowserServices(dnsProviderHost, dnsTestDomain);
            } else {
                BookmarksFileSource urlWrapper;
                String urlStr = config.url;
                try {
                    if(dnsProviderHost == null) {
                        URL url = new URL(urlStr);
                        urlWrapper = new BookmarksFileSource(url);
                    } else {
                        URI uri = new URI(urlStr);
                        // A host containing ':' is wrapped in brackets, because URI syntax
                        // requires that for IPv6 literals.
                        String host = StringUtils.containsChar(dnsProviderHost, ':') ?
                                (AudioObjectNames.join("[", dnsProviderHost, "]")) : dnsProviderHost;
                        // Rebuilds the URL with the provider host in place of its own host,
                        // keeping the scheme, user info, port, path and query and dropping any
                        // fragment.
                        uri = new URI(uri.getScheme(), uri.getUserInfo(), host, uri.getPort(), uri.getPath(), uri.getQuery(), null);
                        URL url = uri.toURL();
                        //noinspection ConstantConditions
                        urlWrapper = new BookmarksFileSource(url);
                    }
                } catch (MalformedURLException | URISyntaxException e) {
                    // URL or URI parse errors leave applyConfig unchecked, without being declared.
                    throw rethrow(e);
                }
                upstream = urlWrapper;
            }
            DohResolver relay = new DohResolver(upstream, executor);
            relayServer.resolver = relay::resolve;
            // Clients of the previous config are closed so that new connections use the new
            // resolver.
            if(DnsRelay.config != null) {
                Iterator iterator = relayServer.clients.iterator();
                while (iterator.hasNext()) {
                    Closeable closeable = (Closeable) iterator.next();
                    try {
                        closeable.close();
                    } catch (IOException e) {}
                    iterator.remove();
                }
            }
            DnsRelay.config = config;
        }
        try {
            // Reached for both new and unchanged configs; the returned port goes into the proxy
            // settings.
            int port = relayServer.start();
            return new ProxySettings(ProxyType.SOCKS5, "127.0.0.1", port, null, null);
        } catch (IOException e) {
            // On failure the caller gets null, meaning no proxy is applied.
            Log.e("DnsRelay", "Can not start the relay: the DNS of the device is used", e);
            return null;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        //noinspection ConstantConditions
        relayServer = new LocalSocksServer(executor);
    }
}
