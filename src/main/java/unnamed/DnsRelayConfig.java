package unnamed;

import java.util.Objects;

/**
 * What the DNS relay resolves through: the DNS over HTTPS url; with a provider host the url's host
 * is replaced by that address, and with a test domain too, DNS over TLS to the provider host
 * (checked against the test domain) is used instead.
 */
public final class DnsRelayConfig {
    public final String url;
    public final String providerHost;
    public final String testDomain;

    public DnsRelayConfig(String url, String providerHost, String testDomain) {
        this.url = url;
        this.providerHost = providerHost;
        this.testDomain = testDomain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DnsRelayConfig)) {
            return false;
        }
        DnsRelayConfig config = (DnsRelayConfig) other;
        return Objects.equals(url, config.url) && Objects.equals(providerHost, config.providerHost)
                && Objects.equals(testDomain, config.testDomain);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(url, providerHost, testDomain);
    }
}
