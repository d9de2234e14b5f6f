package unnamed;

import java.io.IOException;

/** Answers a DNS query given in wire format with the raw wire-format answer. */
public interface DnsResolver {
    byte[] resolve(byte[] query) throws IOException;
}
