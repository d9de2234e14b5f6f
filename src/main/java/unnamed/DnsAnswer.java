package unnamed;

import java.util.List;

/** The answer to one DNS query: its rcode, the addresses found and their smallest TTL in seconds. */
public final class DnsAnswer {
    public final int rcode;
    public final List addresses;
    public final long ttl;

    public DnsAnswer(int rcode, List addresses, long ttl) {
        this.rcode = rcode;
        this.addresses = addresses;
        this.ttl = ttl;
    }
}
