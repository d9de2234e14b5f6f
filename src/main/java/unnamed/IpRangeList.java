package unnamed;

import java.util.Arrays;
import java.util.List;

/** The local network address ranges in CIDR notation (private, loopback, link-local, shared and unique-local). */
public final class IpRangeList {
    public static final List<String> cidrStrings = Arrays.asList(
            "10.0.0.0/8",
            "172.16.0.0/12",
            "192.168.0.0/16",
            "127.0.0.0/8",
            "169.254.0.0/16",
            "100.64.0.0/10",
            "::1/128",
            "fc00::/7",
            "fe80::/10");

    private IpRangeList() {
    }
}
