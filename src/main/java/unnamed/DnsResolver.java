package unnamed;

import java.io.IOException;

/**
 * Answers a DNS query given in wire format with the raw wire-format answer: the DnsTransport of
 * DNS over HTTPS, under the name its implementation (BookmarksFileSource) gives it.
 */
public interface DnsResolver extends DnsTransport {
    byte[] resolve(byte[] query) throws IOException;

    @Override
    default byte[] send(byte[] query) throws IOException {
        return resolve(query);
    }
}
