/*
 * Immutable proxy configuration made of type, host, port and an optional login, with value
 * equality and hashing over all five fields, a Bundle form and a string form that hides
 * credentials. Two static lists hold local host names and the CIDR ranges for loopback, private
 * and link-local IPv4 and IPv6 addresses.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class ProxySettings implements FlowHandle {
    public static final List LOCAL_HOST_NAMES;
    public static final List PRIVATE_RANGES;
    public final ProxyType type;
    public final String host;
    public final int port;
    public final String username;
    public final String password;

    static {
        LOCAL_HOST_NAMES = CollectionsIndexKt.listOf(new String[]{"localhost", "local"});
        PRIVATE_RANGES = CollectionsIndexKt.listOf(new String[]{"127.0.0.0/8", "10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "169.254.0.0/16", "::1/128", "fc00::/7", "fe80::/10"});
    }

    public ProxySettings(ProxyType proxyType, String str, int i, String str2, String str3) {
        this.type = proxyType;
        this.host = str;
        this.port = i;
        this.username = str2;
        this.password = str3;
    }

    // Login is only used for HTTP proxies with a non-empty user name.
    public final GroupSnapshot credentials() {
        if (this.type == ProxyType.HTTP) {
            CharSequence charSequence = this.username;
            if (!(charSequence == null || charSequence.length() == 0)) {
                String str = this.password;
                // A missing password is sent as an empty string, so a user name alone is enough to
                // produce a login.
                if (str == null) {
                    str = "";
                }
                return new GroupSnapshot(charSequence, str);
            }
        }
        return null;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The type is stored by enum name, and the user name and password are stored exactly as
        // held, including null values.
        bundle.putString("proxyType", this.type.name());
        bundle.putString("proxyHost", this.host);
        bundle.putInt("proxyPort", this.port);
        bundle.putString("proxyUsername", this.username);
        bundle.putString("proxyPassword", this.password);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProxySettings)) {
            return false;
        }
        ProxySettings proxySettings = (ProxySettings) other;
        return this.type == proxySettings.type && Equality.areEqual(this.host, proxySettings.host) && this.port == proxySettings.port && Equality.areEqual(this.username, proxySettings.username) && Equality.areEqual(this.password, proxySettings.password);
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in equals order with multiplier 31, counting a null user name or
        // password as 0, so equal settings always hash alike.
        int c2 = PathUtils.mixString(this.type.hashCode() * 31, this.host, 31);
        int i2 = PathUtils.mixInt(this.port, c2, 31);
        String str = this.username;
        int hashCode = (i2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.password;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Only reports whether a login exists; the user name and password never appear in the
        // text.
        return "ProxySettings(" + this.type + ", " + this.host + ":" + this.port + (credentials() != null ? ", with login" : "") + ")";
    }
}
