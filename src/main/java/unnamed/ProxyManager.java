package unnamed;

import androidx.webkit.ProxyConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The proxy the app's connections take: the user's proxy when one is set, else the local DNS
 * relay (DnsRelay) when DNS over HTTPS is on. SessionController keeps proxy and relay up to date.
 */
public final class ProxyManager {
    /** The user's proxy, or null. */
    public static volatile ProxySettings proxy;
    /** The local SOCKS5 relay of DNS over HTTPS, or null when it is off. */
    public static volatile ProxySettings relay;
    /** The route requests take when none is given: null, the default route. */
    public static FlowHandle defaultHandle;

    private static List<AddressRange> privateRanges;

    private ProxyManager() {
    }

    /** The user's proxy when set, else the relay, else null (direct). */
    public static ProxySettings currentSettings() {
        ProxySettings settings = proxy;
        return settings != null ? settings : relay;
    }

    /** The proxy for a connection to url. */
    public static Proxy proxyFor(URL url) {
        return resolve(url.getHost(), currentSettings());
    }

    /**
     * The proxy of settings for host; direct for no settings, the local host names and addresses
     * in the private ranges.
     */
    public static Proxy resolve(String host, ProxySettings settings) {
        if (settings == null || host == null || isLocal(host)) {
            return Proxy.NO_PROXY;
        }
        Proxy.Type type = settings.type == ProxyType.SOCKS5 ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
        return new Proxy(type, InetSocketAddress.createUnresolved(settings.host, settings.port));
    }

    /** Opens url through the proxy for it (see proxyFor). */
    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection(proxyFor(url));
    }

    /** The WebView proxy override for the current settings, or null for none. */
    public static ProxyConfig currentConfig() {
        ProxySettings settings = currentSettings();
        if (settings == null) {
            return null;
        }
        String scheme = settings.type == ProxyType.SOCKS5 ? "socks" : "http";
        ProxyConfig.Builder builder = new ProxyConfig.Builder()
                .addProxyRule(scheme + "://" + settings.host + ":" + settings.port);
        for (Object name : ProxySettings.LOCAL_HOST_NAMES) {
            builder.addBypassRule((String) name).addBypassRule("*." + name);
        }
        for (Object range : ProxySettings.PRIVATE_RANGES) {
            builder.addBypassRule((String) range);
        }
        return builder.build();
    }

    private static boolean isLocal(String host) {
        String name = host.toLowerCase(Locale.ROOT);
        if (name.startsWith("[") && name.endsWith("]")) {
            name = name.substring(1, name.length() - 1);
        }
        for (Object local : ProxySettings.LOCAL_HOST_NAMES) {
            if (name.equals(local) || name.endsWith("." + local)) {
                return true;
            }
        }
        // Only IP literals are checked; a name is never looked up here.
        boolean literal = name.indexOf(':') >= 0 || name.matches("[0-9.]+");
        if (!literal) {
            return false;
        }
        byte[] address;
        try {
            address = InetAddress.getByName(name).getAddress();
        } catch (UnknownHostException e) {
            return false;
        }
        for (AddressRange range : privateRanges()) {
            if (range.contains(address)) {
                return true;
            }
        }
        return false;
    }

    private static synchronized List<AddressRange> privateRanges() {
        if (privateRanges == null) {
            List<AddressRange> ranges = new ArrayList<>();
            for (Object cidr : ProxySettings.PRIVATE_RANGES) {
                String[] parts = ((String) cidr).split("/");
                try {
                    ranges.add(new AddressRange(Integer.parseInt(parts[1]), InetAddress.getByName(parts[0]).getAddress()));
                } catch (UnknownHostException e) {
                    throw new IllegalStateException(e);
                }
            }
            privateRanges = ranges;
        }
        return privateRanges;
    }
}
