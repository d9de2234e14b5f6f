package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.ScriptHandler;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;
import unnamed.DownloadItem;
import unnamed.PopupManager;

/**
 * blob: downloads: the page's frames answer through the "tvbroBlob" message channel as PopupManager.SCRIPT
 * does. Robolectric's WebView has no provider for message listeners, so the shadows below stand in for it:
 * they report the features and keep the listener the app registers, and the test posts to that listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlobDownloadTest.ShadowWebViewFeature.class, BlobDownloadTest.ShadowWebViewCompat.class,
        BlobDownloadTest.ShadowPipeWithErrors.class})
public class BlobDownloadTest {
    private static final byte[] BLOB = new byte[150 * 1024];

    static {
        new Random(16).nextBytes(BLOB);
    }

    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    @Before
    public void setUp() {
        ShadowWebViewFeature.supported.clear();
        ShadowWebViewFeature.supported.addAll(Arrays.asList("DOCUMENT_START_SCRIPT", "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"));
        DownloadServiceTest.MediaStoreStandIn.dir = downloads.getRoot();
        Robolectric.setupContentProvider(DownloadServiceTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(new Intent()));
    }

    @Test
    public void pageBlobIsSavedUnderItsNameWithADoneRow() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            assertTrue(ShadowWebViewCompat.scripts.get(page).contains(PopupManager.SCRIPT));
            Frame frame = new Frame();
            post(page, new WebMessageCompat("hello"), "https://one.test", true, frame);
            String url = "blob:https://one.test/5d1f0c2e";
            shadowOf(page).getDownloadListener().onDownloadStart(url, "TestAgent", null, "", -1);

            JSONObject request = new JSONObject(frame.sent.get(0));
            assertEquals(url, request.getString("url"));
            assertTrue(request.getBoolean("binary"));
            int id = request.getInt("id");
            post(page, new WebMessageCompat(new JSONObject().put("id", id).put("size", BLOB.length)
                    .put("type", "application/pdf").put("name", "report.pdf").toString()), "https://one.test", true, frame);
            // The script's parts: ArrayBuffers of 64 KB led by the id.
            for (int i = 0; i < BLOB.length; i += 65536) {
                byte[] part = Arrays.copyOfRange(BLOB, i, Math.min(BLOB.length, i + 65536));
                post(page, new WebMessageCompat(ByteBuffer.allocate(4 + part.length).putInt(id).put(part).array()), "https://one.test", true, frame);
            }

            DownloadItem done = DownloadServiceTest.awaitStatus(3);
            assertEquals("report.pdf", done.getFilename());
            assertEquals("application/pdf", done.getMimeType());
            assertArrayEquals(BLOB, Files.readAllBytes(new File(downloads.getRoot(), "report.pdf").toPath()));
            // Once read, the request is closed and the frame told so.
            String end = "{\"end\":" + id + "}";
            for (int i = 0; i < 100 && !frame.sent.contains(end); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            assertEquals(end, frame.sent.get(frame.sent.size() - 1));
        }
    }

    /** The main frame goes first; when it stays silent the next frame of the origin is asked, and its base64 parts are decoded. */
    @Test
    public void silentFrameGivesTheTurnToTheNextFrame() throws Exception {
        ShadowWebViewFeature.supported.remove("WEB_MESSAGE_ARRAY_BUFFER");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            Frame inner = new Frame();
            Frame main = new Frame();
            post(page, new WebMessageCompat("hello"), "https://two.test", false, inner);
            post(page, new WebMessageCompat("hello"), "https://two.test", true, main);
            post(page, new WebMessageCompat("hello"), "https://other.test", true, new Frame());
            shadowOf(page).getDownloadListener().onDownloadStart("blob:https://two.test/77", "TestAgent", null, "application/octet-stream", -1);
            assertEquals(1, main.sent.size());
            assertTrue(inner.sent.isEmpty());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PopupManager.FRAME_TIMEOUT_MS));
            JSONObject request = new JSONObject(inner.sent.get(0));
            assertFalse(request.getBoolean("binary"));
            int id = request.getInt("id");
            byte[] data = Arrays.copyOf(BLOB, 10_000);
            post(page, new WebMessageCompat(new JSONObject().put("id", id).put("size", data.length).toString()), "https://two.test", false, inner);
            for (int i = 0; i < data.length; i += 6_000) {
                String part = Base64.encodeToString(Arrays.copyOfRange(data, i, Math.min(data.length, i + 6_000)), Base64.NO_WRAP);
                post(page, new WebMessageCompat(new JSONObject().put("id", id).put("data", part).toString()), "https://two.test", false, inner);
            }

            DownloadItem done = DownloadServiceTest.awaitStatus(3);
            assertArrayEquals(data, Files.readAllBytes(new File(downloads.getRoot(), done.getFilename()).toPath()));
        }
    }

    /** A blob the page stops giving part way (its script's fetch fails): the download is stored as failed, not done. */
    @Test
    public void blobThatBreaksPartWayIsStoredAsFailed() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            Frame frame = new Frame();
            post(page, new WebMessageCompat("hello"), "https://three.test", true, frame);
            shadowOf(page).getDownloadListener().onDownloadStart("blob:https://three.test/9", "TestAgent", null, "", -1);
            int id = new JSONObject(frame.sent.get(0)).getInt("id");
            post(page, new WebMessageCompat(new JSONObject().put("id", id).put("size", BLOB.length).put("name", "cut.bin").toString()),
                    "https://three.test", true, frame);
            post(page, new WebMessageCompat(ByteBuffer.allocate(4 + 65536).putInt(id).put(BLOB, 0, 65536).array()), "https://three.test", true, frame);
            post(page, new WebMessageCompat(new JSONObject().put("id", id).put("error", "TypeError: network error").toString()),
                    "https://three.test", true, frame);

            DownloadItem failed = DownloadServiceTest.awaitStatus(4);
            assertEquals("cut.bin", failed.getFilename());
            assertEquals("connection", failed.getError());
            assertTrue(((List<?>) TVBro.instance.database.downloadsDao().withStatus(3, null)).isEmpty());
        }
    }

    /** What the WebView does with a message a frame's script posts to the channel. */
    private static void post(WebView page, WebMessageCompat message, String origin, boolean mainFrame, Frame frame) {
        WebViewCompat.WebMessageListener listener = ShadowWebViewCompat.listeners.get(page).get("tvbroBlob");
        assertNotNull(listener);
        listener.onPostMessage(page, message, Uri.parse(origin), mainFrame, frame);
    }

    /** A page frame's end of the channel: keeps what the app sends it. */
    static final class Frame extends JavaScriptReplyProxy {
        final List<String> sent = new CopyOnWriteArrayList<>();

        @Override
        public void postMessage(String message) {
            sent.add(message);
        }

        @Override
        public void postMessage(byte[] message) {
            throw new AssertionError("the app sends text");
        }
    }

    @Implements(WebViewFeature.class)
    public static class ShadowWebViewFeature {
        static final Set<String> supported = new HashSet<>();

        @Implementation
        public static boolean isFeatureSupported(String feature) {
            return supported.contains(feature);
        }
    }

    /** Keeps the message listeners of each page by the name the page's scripts reach them by, and its document start scripts. */
    @Implements(WebViewCompat.class)
    public static class ShadowWebViewCompat {
        static final Map<WebView, Map<String, WebViewCompat.WebMessageListener>> listeners = new HashMap<>();
        static final Map<WebView, List<String>> scripts = new HashMap<>();

        @Implementation
        public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules, WebViewCompat.WebMessageListener listener) {
            listeners.computeIfAbsent(webView, k -> new HashMap<>()).put(jsObjectName, listener);
        }

        @Implementation
        public static ScriptHandler addDocumentStartJavaScript(WebView webView, String script, Set<String> allowedOriginRules) {
            scripts.computeIfAbsent(webView, k -> new CopyOnWriteArrayList<>()).add(script);
            return null;
        }
    }

    /**
     * Robolectric's pipe is a plain file, whose reader meets its end whenever it overtakes the writer, and
     * has not the platform's channel for the writer's status; this one is a named pipe (mkfifo), whose
     * reader waits for the bytes until the writer closes, as the platform's does, and closeWithError keeps
     * the message for the file, which the reader's checkError (AutoCloseInputStream calls it at the end
     * of the bytes) throws.
     */
    @Implements(ParcelFileDescriptor.class)
    public static class ShadowPipeWithErrors extends ShadowParcelFileDescriptor {
        static final Map<File, String> errors = new ConcurrentHashMap<>();

        @Implementation
        protected static ParcelFileDescriptor[] createReliablePipe() throws IOException {
            File fifo = new File(Files.createTempDirectory("pipe").toFile(), "fifo");
            try {
                if (new ProcessBuilder("mkfifo", fifo.getPath()).inheritIO().start().waitFor() != 0) {
                    throw new IOException("mkfifo failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The writing end is opened first (read-write does not wait for a reader), so the reading end's open does not wait.
            ParcelFileDescriptor write = ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_WRITE);
            ParcelFileDescriptor read = ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_ONLY);
            // Open, the ends outlive the name.
            fifo.delete();
            fifo.getParentFile().delete();
            return new ParcelFileDescriptor[] {read, write};
        }

        private File file() {
            return ReflectionHelpers.getField(this, "origFile");
        }

        @Implementation
        protected void closeWithError(String message) throws IOException {
            errors.put(file(), message);
            close();
        }

        @Implementation
        protected boolean canDetectErrors() {
            return true;
        }

        @Implementation
        protected void checkError() throws IOException {
            String error = errors.get(file());
            if (error != null) {
                throw new IOException("Remote error: " + error);
            }
        }
    }
}
