package unnamed;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * A SOCKS5 relay on this device (log tag "LocalSocksRelay"): its accept loop (TaskRunnable2 kind
 * 17) hands each client to kind 18, which asks without authentication to CONNECT to a host; the
 * host name is resolved through resolver (DnsRelay sets it), connected and relayed both ways.
 * The open sockets are kept so that stopping the relay (DnsRelay.applyConfig(null)) closes them.
 */
public final class LocalSocksServer {
    public final Executor executor;
    /** The client and target sockets open now. */
    public final Collection clients = ConcurrentHashMap.newKeySet();
    /** The listening socket on 127.0.0.1 while the relay runs, else null; guarded by this. */
    public ServerSocket serverSocket;
    /** The port the relay listens on while it runs, else 0. */
    public int port;
    /** Resolves a host name to its addresses; null resolves with the device's DNS. */
    public volatile Function<String, List> resolver;

    public LocalSocksServer(Executor executor) {
        this.executor = executor;
    }

    /** Starts listening on 127.0.0.1 on a free port, unless it already does, and gives the port. */
    public final synchronized int start() throws IOException {
        if (serverSocket == null) {
            ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            serverSocket = socket;
            port = socket.getLocalPort();
            executor.execute(new TaskRunnable2(this, socket, (byte) 17));
            Log.i("LocalSocksRelay", "Started on port " + port);
        }
        return port;
    }

    /**
     * Reads the client's greeting and picks "no authentication" (method 0); false, after saying no
     * method is acceptable, when the client is not SOCKS5 or does not offer it.
     */
    public static boolean negotiate(DataInputStream in, OutputStream out) throws IOException {
        int version = in.readUnsignedByte();
        if (version != 5) {
            return false;
        }
        int count = in.readUnsignedByte();
        boolean noAuth = false;
        for (int i = 0; i < count; i++) {
            if (in.readUnsignedByte() == 0) {
                noAuth = true;
            }
        }
        out.write(new byte[]{5, (byte) (noAuth ? 0 : 0xFF)});
        out.flush();
        return noAuth;
    }

    /**
     * Reads the client's request: a CONNECT to an IPv4 address, a host name or an IPv6 address.
     * Other commands and address types are answered with their error reply and give null.
     */
    public static ConnectRequest readRequest(DataInputStream in, OutputStream out) throws IOException {
        int version = in.readUnsignedByte();
        int command = in.readUnsignedByte();
        in.readUnsignedByte();
        int addressType = in.readUnsignedByte();
        if (version != 5 || command != 1) {
            reply(out, 7);
            return null;
        }
        String host;
        if (addressType == 1) {
            byte[] address = new byte[4];
            in.readFully(address);
            host = InetAddress.getByAddress(address).getHostAddress();
        } else if (addressType == 3) {
            byte[] name = new byte[in.readUnsignedByte()];
            in.readFully(name);
            host = new String(name, "US-ASCII");
        } else if (addressType == 4) {
            byte[] address = new byte[16];
            in.readFully(address);
            host = InetAddress.getByAddress(address).getHostAddress();
        } else {
            reply(out, 8);
            return null;
        }
        int port = in.readUnsignedShort();
        return new ConnectRequest(host, port);
    }

    /**
     * Connects to the request's host, a name through the resolver trying its addresses in turn; on
     * failure the client is told the host is unreachable and null is returned.
     */
    public final Socket connect(ConnectRequest request, OutputStream out) throws IOException {
        Function<String, List> resolver = this.resolver;
        String host = request.host;
        boolean literal = host.indexOf(':') >= 0 || host.matches("[0-9.]+");
        List addresses;
        try {
            addresses = resolver == null || literal ? Arrays.asList(InetAddress.getAllByName(host)) : resolver.apply(host);
        } catch (Exception e) {
            // DohResolver gives UnknownHostException, undeclared, for a name it can not resolve
            reply(out, 4);
            return null;
        }
        for (Object address : addresses) {
            Socket socket = new Socket();
            try {
                socket.setTcpNoDelay(true);
                socket.connect(new InetSocketAddress((InetAddress) address, request.port), 10000);
                return socket;
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        reply(out, 4);
        return null;
    }

    /** Sends the reply with status (7: command not supported, 8: address type not supported, 4: host unreachable). */
    private static void reply(OutputStream out, int status) throws IOException {
        out.write(new byte[]{5, (byte) status, 0, 1, 0, 0, 0, 0, 0, 0});
        out.flush();
    }
}
