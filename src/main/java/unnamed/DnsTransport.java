package unnamed;

import java.io.IOException;

/** Sends one wire-format DNS query to a server and returns the wire-format answer. */
public interface DnsTransport {
    byte[] send(byte[] query) throws IOException;
}
