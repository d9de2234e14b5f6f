package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.ProxyManager;
import unnamed.ProxySettings;

/** DNS over HTTPS: the settings start the local SOCKS5 relay, which resolves through the DoH server. */
@RunWith(RobolectricTestRunner.class)
public class DnsRelayTest {
    private static final String HOST = "echo.relay.test";

    private HttpServer doh;
    private ServerSocket echo;
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void servers() throws IOException {
        echo = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread echoThread = new Thread(() -> {
            try (Socket client = echo.accept()) {
                InputStream in = client.getInputStream();
                OutputStream out = client.getOutputStream();
                byte[] buffer = new byte[256];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException ignored) {
            }
        });
        echoThread.setDaemon(true);
        echoThread.start();
        // Answers HOST's A query with 127.0.0.1; any other name has no such domain.
        doh = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        doh.createContext("/dns-query", exchange -> {
            byte[] query = exchange.getRequestBody().readAllBytes();
            int end = 12;
            StringBuilder name = new StringBuilder();
            while (query[end] != 0) {
                name.append(name.length() > 0 ? "." : "").append(new String(query, end + 1, query[end], StandardCharsets.US_ASCII));
                end += query[end] + 1;
            }
            int type = query[end + 2];
            asked.add(name + "/" + type);
            boolean known = name.toString().equals(HOST);
            boolean answer = known && type == 1;
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            reply.write(new byte[]{query[0], query[1], (byte) 0x81, (byte) (known ? 0x80 : 0x83), 0, 1, 0, (byte) (answer ? 1 : 0), 0, 0, 0, 0});
            reply.write(query, 12, end + 5 - 12);
            if (answer) {
                reply.write(new byte[]{(byte) 0xC0, 12, 0, 1, 0, 1, 0, 0, 1, 44, 0, 4, 127, 0, 0, 1});
            }
            exchange.getResponseHeaders().set("Content-Type", "application/dns-message");
            exchange.sendResponseHeaders(200, reply.size());
            exchange.getResponseBody().write(reply.toByteArray());
            exchange.close();
        });
        doh.start();
    }

    @After
    public void stop() throws IOException {
        doh.stop(0);
        echo.close();
    }

    private static SharedPreferences prefs() {
        Context app = TVBro.instance;
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Waits for the settings' change to reach ProxyManager.relay off the main thread. */
    private static ProxySettings relay(boolean on) throws InterruptedException {
        for (int i = 0; i < 500 && (ProxyManager.relay != null) != on; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ProxyManager.relay;
    }

    /** Whether a SOCKS5 server at the relay's address picks "no authentication". */
    private static boolean answers(ProxySettings relay) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(relay.host, relay.port), 2000);
            socket.setSoTimeout(2000);
            socket.getOutputStream().write(new byte[]{5, 1, 0});
            byte[] method = new byte[2];
            new DataInputStream(socket.getInputStream()).readFully(method);
            return Arrays.equals(new byte[]{5, 0}, method);
        } catch (IOException e) {
            return false;
        }
    }

    /** Asks the relay to CONNECT to host:port; gives the status of its reply and the socket. */
    private static int connect(Socket socket, String host, int port) throws IOException {
        OutputStream out = socket.getOutputStream();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        out.write(new byte[]{5, 1, 0});
        byte[] method = new byte[2];
        in.readFully(method);
        assertArrayEquals(new byte[]{5, 0}, method);
        byte[] name = host.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{5, 1, 0, 3, (byte) name.length});
        out.write(name);
        out.write(new byte[]{(byte) (port >> 8), (byte) port});
        byte[] reply = new byte[10];
        in.readFully(reply);
        return reply[1];
    }

    private ProxySettings dnsOverHttpsOn() throws InterruptedException {
        // The start applied the settings, in which DNS over HTTPS is off (an earlier test's relay is stopped).
        assertEquals(null, relay(false));
        prefs().edit().putString("dns_url", "http://127.0.0.1:" + doh.getAddress().getPort() + "/dns-query")
                .putBoolean("dns", true).commit();
        ProxySettings relay = relay(true);
        assertNotNull("the relay did not start", relay);
        return relay;
    }

    @Test
    public void withDnsOverHttpsOnTheRelayConnectsToAHostResolvedByTheDohServer() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivityTest.started(c);
            ProxySettings relay = dnsOverHttpsOn();
            assertEquals("127.0.0.1", relay.host);
            try (Socket socket = new Socket(relay.host, relay.port)) {
                socket.setSoTimeout(10000);
                assertEquals(0, connect(socket, HOST, echo.getLocalPort()));
                socket.getOutputStream().write("ping".getBytes(StandardCharsets.US_ASCII));
                byte[] back = new byte[4];
                new DataInputStream(socket.getInputStream()).readFully(back);
                assertEquals("ping", new String(back, StandardCharsets.US_ASCII));
            }
            assertTrue(asked.toString(), asked.contains(HOST + "/1"));
            // Turned off, the relay stops listening.
            prefs().edit().putBoolean("dns", false).commit();
            assertEquals(null, relay(false));
            // The listening socket closes once its accept thread wakes, and the freed port may be taken by
            // another listener: what must soon be gone is the relay's answer.
            boolean answers = true;
            for (int i = 0; i < 100 && answers; i++) {
                Thread.sleep(20);
                answers = answers(relay);
            }
            assertFalse("the relay still answers", answers);
        }
    }

    @Test
    public void aNameTheDohServerDoesNotKnowIsAnsweredHostUnreachable() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivityTest.started(c);
            ProxySettings relay = dnsOverHttpsOn();
            try (Socket socket = new Socket(relay.host, relay.port)) {
                socket.setSoTimeout(10000);
                assertEquals(4, connect(socket, "missing.relay.test", echo.getLocalPort()));
            }
            assertTrue(asked.toString(), asked.contains("missing.relay.test/1"));
        }
    }
}
