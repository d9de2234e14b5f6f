/*
 * Copies the proxy and DNS relay settings into the shared ProxyManager and EncryptedDnsResolver
 * state under one mutex, so concurrent calls apply in turn. If both values match what is already
 * stored, it returns early. Otherwise it stores them, rebuilds the relay and, when a WebView
 * controller exists, reapplies the proxy config.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SessionController {
    private val mutex = Mutex()

    suspend operator fun invoke(settings: AppSettings, consumer: ConfigConsumer) {
        mutex.withLock {
            val kd = settings.proxySettings()
            var y = settings.dnsRelayConfig()
            // a configured proxy replaces the DNS relay configuration
            if (kd != null) {
                y = null
            }
            val proxyUnchanged = kd == ProxyManager.proxy
            val dnsUnchanged = y == EncryptedDnsResolver.dnsConfig
            if (proxyUnchanged && dnsUnchanged) {
                // This return leaves invoke entirely, so the consumer is not closed.
                return
            }
            ProxyManager.proxy = kd
            EncryptedDnsResolver.dnsConfig = y
            ProxyManager.relay = DnsRelay.applyConfig(y)
            if (!proxyUnchanged) {
                if (WebViewSupport.controller != null) {
                    ProxyApplier.instance.applyProxy(ProxyManager.currentConfig())
                }
            }
            if (!dnsUnchanged) {
                if (WebViewSupport.controller != null) {
                    ProxyApplier.instance.applyProxy(ProxyManager.currentConfig())
                }
            }
            consumer.close()
        }
    }
}
