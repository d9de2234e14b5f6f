/*
 * A process-wide ProxySelector that routes http and https URIs through the proxy ProxyManager
 * resolves from its current settings and sends every other request direct; failed proxy
 * connections are only logged.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Locale;

public final class AppProxySelector extends ProxySelector {
    public static final AppProxySelector INSTANCE = new AppProxySelector();

    @Override // java.net.ProxySelector
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
        Log.w("AppProxy", "Can not connect to the proxy " + socketAddress + " for " + uri, iOException);
    }

    @Override // java.net.ProxySelector
    public final List select(URI uri) {
        String scheme;
        // A null URI, or one without a scheme, falls back to a direct connection instead of
        // failing.
        if (uri == null || (scheme = uri.getScheme()) == null) {
            return ListsKt.listOf(Proxy.NO_PROXY);
        }
        // Locale.ROOT keeps the lowering independent of the device locale, so "HTTPS" still
        // matches "https".
        String lowerCase = scheme.toLowerCase(Locale.ROOT);
        if (Checks.areEqual(lowerCase, "http") || Checks.areEqual(lowerCase, "https")) {
            return ListsKt.listOf(ProxyManager.resolve(uri.getHost(), ProxyManager.currentSettings()));
        }
        return ListsKt.listOf(Proxy.NO_PROXY);
    }
}
