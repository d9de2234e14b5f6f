package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMuxer;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import unnamed.CallbackWebView;
import unnamed.DownloadInfo;
import unnamed.DownloadItem;
import unnamed.EngineCallback;
import unnamed.FetchError;
import unnamed.HlsPlaylistFetcher;
import unnamed.SourceKind;
import unnamed.StreamKind;
import unnamed.StreamSource;
import unnamed.StreamSpec;
import unnamed.WebViewDownloadListener;
import unnamed.WebViewEngineAdapter;

/** Saving a detected HLS stream: files come from a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreamDownloadTest.ShadowMediaMuxerLeavingFd.class)
public class StreamDownloadTest {
    private HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private String base;

    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // The Downloads folder through MediaStore, and the service the page's downloads bind to.
        DownloadServiceTest.MediaStoreStandIn.dir = downloads.getRoot();
        Robolectric.setupContentProvider(DownloadServiceTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(new Intent()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        files.put("/master.m3u8", text("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=64000\nmedia.m3u8\n"));
        files.put("/media.m3u8", text("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:0.5,\nseg0.aac\n#EXTINF:0.5,\nseg1.aac\n#EXT-X-ENDLIST\n"));
        files.put("/live.m3u8", text("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:7\n#EXTINF:0.5,\nseg0.aac\n"));
        files.put("/seg0.aac", adtsFrames(0, 20));
        files.put("/seg1.aac", adtsFrames(20, 20));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void masterPlaylistOffersItsVariant() throws Exception {
        // The master playlist lists its variant; the variant is what the page's video picks.
        Object master = fetch(new StreamSource(base + "master.m3u8", SourceKind.HLS, null, null));
        List<?> options = (List<?>) ((unnamed.FetchSuccess) master).options;
        assertEquals(1, options.size());
        assertEquals(base + "media.m3u8", ((unnamed.MediaOption) options.get(0)).spec.getUrl());
    }

    /**
     * The media playlist the page's video picked is saved through the service into one file in
     * Downloads. Robolectric's ShadowMediaMuxer writes no MPEG-4 boxes: it appends each sample's
     * bytes to the file as written; so the file holds the stream's 40 AAC frames in order, without
     * their ADTS headers.
     */
    @Test
    public void detectedHlsStreamIsSavedAsOneFile() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            StreamSpec spec = new StreamSpec(StreamKind.HLS, base + "media.m3u8", null, null, 1.0, null, null, null, null, null);
            DownloadItem item = save(activity, spec, "video.mp4", 3);
            assertEquals(null, item.getError());
            assertEquals(spec, StreamSpec.Companion.fromJson(item.getStreamSpec()));
            assertTrue(item.getFilepath(), item.getFilepath().startsWith("content://media/"));
            byte[] saved = Files.readAllBytes(new File(downloads.getRoot(), "video.mp4").toPath());
            assertArrayEquals(payloads(0, 40), saved);
            assertEquals(saved.length, item.getBytesReceived());
        }
    }

    @Test
    public void livePlaylistIsRefusedAsLive() throws Exception {
        Object result = fetch(new StreamSource(base + "live.m3u8", SourceKind.HLS, null, null));
        assertEquals("live", ((FetchError) result).code);

        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            DownloadItem item = save(activity, new StreamSpec(StreamKind.HLS, base + "live.m3u8", null, null, null, null, null, null, null, null), "live.mp4", 4);
            assertEquals("live", item.getError());
        }
    }

    private static Object fetch(StreamSource source) {
        return new HlsPlaylistFetcher(source, null, null, (byte) 1).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Saves spec as the page's tab asks for a detected video (its engine's host gets the download
     * with the stream's spec; DownloadStarter stores the row and sends it to the DownloadService);
     * the row once it reaches status.
     */
    private static DownloadItem save(MainActivity activity, StreamSpec spec, String name, int status) throws InterruptedException {
        WebView page = activity.findViewById(R.id.webView);
        CallbackWebView webView = ((WebViewDownloadListener) shadowOf(page).getDownloadListener()).webView;
        EngineCallback callback = ((WebViewEngineAdapter) webView.target).engine.getCallback$app();
        DownloadInfo download = new DownloadInfo(spec.getUrl(), null, null, null, name, "video/mp4", null, -1, null, null, 0);
        download.streamSpec = spec.toJson();
        callback.host.onDownloadRequested(download);
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            List<?> rows = (List<?>) TVBro.instance.database.downloadsDao().withStatus(status, null);
            if (!rows.isEmpty()) {
                return (DownloadItem) rows.get(0);
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no download reached status " + status);
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** count ADTS frames of AAC LC, 44.1 kHz stereo, from frame first on, with the payloads of payloads(first, count). */
    private static byte[] adtsFrames(int first, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] payloads = payloads(first, count);
        int length = 7 + 16;
        for (int i = 0; i < count; i++) {
            out.write(0xFF);
            out.write(0xF1);
            out.write((1 << 6) | (4 << 2) | (2 >> 2));
            out.write(((2 & 3) << 6) | (length >> 11));
            out.write((length >> 3) & 0xFF);
            out.write(((length & 7) << 5) | 0x1F);
            out.write(0xFC);
            out.write(payloads, i * 16, 16);
        }
        return out.toByteArray();
    }

    /** The 16-byte payloads of frames first to first + count - 1: frame i holds i, then 1 to 15. */
    private static byte[] payloads(int first, int count) {
        byte[] bytes = new byte[count * 16];
        for (int i = 0; i < count; i++) {
            bytes[i * 16] = (byte) (first + i);
            for (int k = 1; k < 16; k++) {
                bytes[i * 16 + k] = (byte) k;
            }
        }
        return bytes;
    }

    /**
     * Robolectric's MediaMuxer (it appends each sample's bytes to the file as written, no MPEG-4
     * boxes), except that stop leaves the descriptor it was given open: Robolectric's closes it,
     * while the platform's muxer writes through its own copy and leaves closing it to the app.
     */
    @Implements(MediaMuxer.class)
    public static class ShadowMediaMuxerLeavingFd extends ShadowMediaMuxer {
        @Implementation
        protected static void nativeStop(long muxer) {
            Map<Long, FileOutputStream> streams = ReflectionHelpers.getStaticField(ShadowMediaMuxer.class, "outputStreams");
            Map<FileDescriptor, FileOutputStream> byDescriptor = ReflectionHelpers.getStaticField(ShadowMediaMuxer.class, "fdToStream");
            byDescriptor.values().remove(streams.remove(muxer));
        }
    }
}
