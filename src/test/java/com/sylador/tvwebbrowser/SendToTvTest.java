package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import sendstore.SendStoreStub;

@RunWith(RobolectricTestRunner.class)
public class SendToTvTest {
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    private final ExecutorService phone = Executors.newSingleThreadExecutor();
    /** The replacement send store (stubs/), which the setting send_store_url points the TV at. */
    private final SendStoreStub store = new SendStoreStub();
    private int port;

    @Before
    public void setUp() throws Exception {
        new TvScreensTest().tvDevice();
        store.start();
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        prefs().edit()
                .putInt("send_server_port", port)
                .putString("send_store_url", store.url())
                .commit();
        DownloadServiceTest.MediaStoreStandIn.dir = downloads.getRoot();
        Robolectric.setupContentProvider(DownloadServiceTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        store.stop();
        phone.shutdownNow();
    }

    @Test
    public void sendScreenAnswersPingAndShowsTheQrCodeOfTheSendAddress() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            TvSendScreenView view = open(c);
            Reply ping = call("GET", "/ping", null, null);
            assertEquals(200, ping.status);
            assertEquals("tvbro", new JSONObject(ping.body).getString("app"));
            Reply page = call("GET", "/", null, null);
            assertEquals(200, page.status);
            assertTrue(page.body.contains("send.js"));
            assertEquals(200, call("GET", "/send.js", null, null).status);

            String inbox = prefs().getString("send_inbox", null);
            // The code shows once the session's state has reached the screen.
            ImageView qr = view.findViewById(R.id.ivQr);
            idleUntil(() -> readQr(qr) != null);
            assertEquals("https://send.example/send/#" + inbox, readQr(qr));
            assertEquals(View.GONE, view.findViewById(R.id.pbQr).getVisibility());

            // Back hides the screen and stops the session, and with it the local server.
            c.get().onBackPressed();
            assertEquals(View.GONE, view.getVisibility());
            assertFalse(c.get().isFinishing());
        }
    }

    @Test
    public void textWithTheSessionKeyIsShownAndAWrongKeyIsRefused() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            TvSendScreenView view = open(c);
            TextView received = view.findViewById(R.id.tvReceived);
            String body = new JSONObject().put("text", "hello TV").put("from", "Phone").toString();

            Reply refused = call("POST", "/text", "wrong", body.getBytes(StandardCharsets.UTF_8));
            assertEquals(403, refused.status);
            assertEquals(403, call("POST", "/text", null, body.getBytes(StandardCharsets.UTF_8)).status);
            assertEquals(c.get().getString(R.string.send_nothing_received), received.getText().toString());

            Reply sent = call("POST", "/text", key(), body.getBytes(StandardCharsets.UTF_8));
            assertEquals(200, sent.status);
            idleUntil(() -> received.getText().toString().contains("hello TV"));
            assertEquals("Phone: hello TV", received.getText().toString());
        }
    }

    @Test
    public void fileIsSavedInDownloads() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            TvSendScreenView view = open(c);
            byte[] bytes = "some file bytes".getBytes(StandardCharsets.UTF_8);
            Reply sent = call("PUT", "/file?name=..%2Fnote.txt&type=text%2Fplain", key(), bytes);
            assertEquals(200, sent.status);
            assertEquals("note.txt", new JSONObject(sent.body).getString("name"));
            assertArrayEquals(bytes, Files.readAllBytes(new File(downloads.getRoot(), "note.txt").toPath()));
            TextView received = view.findViewById(R.id.tvReceived);
            idleUntil(() -> received.getText().toString().contains("note.txt"));
            assertEquals(c.get().getString(R.string.send_file_received, "note.txt"), received.getText().toString());
        }
    }

    @Test
    public void messageAddedToTheInboxOnTheStoreArrivesOnTheTv() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            TvSendScreenView view = open(c);
            String inbox = prefs().getString("send_inbox", null);
            JSONObject published = info();
            assertTrue(published.getString("name").length() > 0);
            assertTrue(published.getLong("exp") > System.currentTimeMillis());

            // The code is published for the inbox and shown, once the info is written.
            TextView address = view.findViewById(R.id.tvAddress);
            idleUntil(() -> store.get("codes") instanceof JSONObject && ((JSONObject) store.get("codes")).length() == 1);
            String code = ((JSONObject) store.get("codes")).keys().next();
            assertEquals(inbox, ((JSONObject) store.get("codes/" + code)).getString("inbox"));
            idleUntil(() -> address.getText().toString().endsWith("/c/" + code));

            TextView cloud = view.findViewById(R.id.tvCloud);
            idleUntil(() -> cloud.getText().toString().equals(c.get().getString(R.string.send_cloud_listening)));
            store.add("inbox/" + inbox + "/messages", new JSONObject().put("text", "hello from afar").put("from", "Phone").put("t", 1));
            TextView received = view.findViewById(R.id.tvReceived);
            idleUntil(() -> received.getText().toString().contains("hello from afar"));
            assertEquals("Phone: hello from afar", received.getText().toString());

            // A link opens in the browser.
            store.add("inbox/" + inbox + "/messages", new JSONObject().put("text", "https://example.org/page").put("t", 2));
            idleUntil(() -> received.getText().toString().contains("example.org"));
            android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://example.org/page", opened.getDataString());
        }
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The send screen, opened as a TV user does: the more menu's "Send to TV" row. */
    private TvSendScreenView open(ActivityController<MainActivity> c) {
        MainActivity activity = TvMainScreenTest.started(c);
        TvMainScreenTest.menuRow(activity, "Send to TV").performClick();
        TvSendScreenView view = MainActivityTest.overlay(activity, TvSendScreenView.class);
        assertTrue(view.isShown());
        // The QR code shows once the session has its inbox; the key is in the info the TV publishes.
        idleUntil(() -> info() != null);
        return view;
    }

    /** The key the session gave its local server, as the TV publishes it for senders. */
    private String key() throws Exception {
        return info().getString("key");
    }

    /** The inbox info the TV published to the store. */
    private JSONObject info() {
        return (JSONObject) store.get("inbox/" + prefs().getString("send_inbox", "-") + "/info");
    }

    /** The text of the QR code the image shows, or null while it shows none. */
    private static String readQr(ImageView image) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (com.google.zxing.NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            return null;
        }
    }

    /** A phone's request to the TV's local server; the main looper runs meanwhile, as the server hands work to it. */
    private Reply call(String method, String path, String key, byte[] body) throws Exception {
        Future<Reply> reply = phone.submit((Callable<Reply>) () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
            connection.setRequestMethod(method);
            if (key != null) {
                connection.setRequestProperty("X-TVBro-Key", key);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Reply(status, in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8));
        });
        idleUntil(reply::isDone);
        return reply.get();
    }

    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }
}
