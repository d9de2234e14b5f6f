package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/** Kind 4: the device's own DNS, giving the addresses of a host name as a list. */
public final class DefaultDns implements ResultCallback {
    public final byte kind;

    public DefaultDns(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object hostname) {
        switch (kind) {
            case 4:
                try {
                    return Arrays.asList(InetAddress.getAllByName((String) hostname));
                } catch (UnknownHostException e) {
                    throw DefaultDns.<RuntimeException>sneakyThrow(e);
                }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
