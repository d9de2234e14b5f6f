package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMuxer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PlayerPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallbackWebView;
import unnamed.DownloadInfo;
import unnamed.DownloadItem;
import unnamed.EngineCallback;
import unnamed.PlayerMenu;
import unnamed.StreamKind;
import unnamed.StreamSpec;
import unnamed.WebViewDownloadListener;
import unnamed.WebViewEngineAdapter;

/** Saving a detected HLS stream: files come from a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StreamDownloadTest.ShadowMediaMuxerLeavingFd.class, BlobDownloadTest.ShadowWebViewFeature.class,
        BlobDownloadTest.ShadowWebViewCompat.class})
public class StreamDownloadTest {
    private HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    /** The paths asked of the server, in order. */
    private final List<String> requested = java.util.Collections.synchronizedList(new ArrayList<>());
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
            requested.add(exchange.getRequestURI().getPath());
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
        BlobDownloadTest.ShadowWebViewFeature.supported.addAll(java.util.Arrays.asList("DOCUMENT_START_SCRIPT", "WEB_MESSAGE_LISTENER"));
        files.put("/vod/master.m3u8", text("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\nhigh.m3u8\n"));
        files.put("/vod/high.m3u8", text("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:0.5,\nseg0.ts\n#EXTINF:0.5,\nseg1.ts\n#EXT-X-ENDLIST\n"));
        files.put("/tv/live.m3u8", text("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:7\n#EXTINF:0.5,\nseg0.ts\n"));
        byte[] ts = transportStream(adtsFrames(0, 40), 40);
        files.put("/vod/seg0.ts", java.util.Arrays.copyOfRange(ts, 0, 188 * 22));
        files.put("/vod/seg1.ts", java.util.Arrays.copyOfRange(ts, 188 * 22, ts.length));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The page reports an HLS master playlist and a live one: the videos panel lists the master's two
     * qualities by their heights and the live one's error; the 720p pick is saved through the service
     * into one file in Downloads, remuxed from its MPEG-TS segments. Robolectric's ShadowMediaMuxer
     * writes no MPEG-4 boxes: it appends each sample's bytes to the file as written; so the file holds
     * the stream's 40 AAC frames in order, without their ADTS headers.
     */
    @Test
    public void streamQualitiesAreListedAndThePickIsSavedAsOneFile() throws Exception {
        new TvScreensTest().tvDevice();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(base + "watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            BlobDownloadTest.ShadowWebViewCompat.listeners.get(page).get("tvbroMedia").onPostMessage(page, new androidx.webkit.WebMessageCompat(
                    new org.json.JSONObject().put("title", "Clip").put("videos", new org.json.JSONArray()
                            .put(new org.json.JSONObject().put("url", base + "vod/master.m3u8"))
                            .put(new org.json.JSONObject().put("url", base + "tv/live.m3u8"))).toString()),
                    android.net.Uri.parse(base), true, new BlobDownloadTest.Frame());
            VideosPanelView panel = PlayerTest.showVideos(activity);
            for (int i = 0; i < 500 && panel.entries.size() < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            RecyclerView list = panel.binding.list;
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tvTitle))).getText().toString().trim());
            }
            assertEquals(Arrays.asList("Clip · HLS", "360p", "720p", "Clip · HLS", activity.getString(R.string.download_error_live)), rows);

            // The Menu key on a quality's row lists Open and Copy link; Copy link puts the stream's address on the clipboard.
            assertTrue(list.getChildAt(2).findViewById(R.id.llMain).requestFocus());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            assertEquals(activity.getString(R.string.dl_action_open), menu.getMenu().getItem(0).getTitle().toString());
            assertEquals(activity.getString(R.string.dl_action_copy_link), menu.getMenu().getItem(1).getTitle().toString());
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
            assertEquals(base + "vod/high.m3u8", ((android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                    .getPrimaryClip().getItemAt(0).getText().toString());

            list.getChildAt(2).findViewById(R.id.llMain).performClick();
            DownloadItem item = await(3);
            assertEquals(null, item.getError());
            assertEquals(base + "vod/high.m3u8", StreamSpec.Companion.fromJson(item.getStreamSpec()).getUrl());
            assertEquals(720, (int) StreamSpec.Companion.fromJson(item.getStreamSpec()).getHeight());
            assertTrue(item.getFilepath(), item.getFilepath().startsWith("content://media/"));
            byte[] saved = Files.readAllBytes(new File(downloads.getRoot(), item.getFilename()).toPath());
            assertArrayEquals(payloads(0, 40), saved);
            assertEquals(saved.length, item.getBytesReceived());
        }
    }

    /**
     * A page's HLS video that starts playing opens in the built-in player, which plays it as HLS (it reads a
     * variant playlist of the master); the player menu's Download saves the stream with its StreamSpec: the
     * highest quality, as the player shows no height here, into one file from its segments.
     */
    @Test
    public void thePlayersDownloadOfAnHlsVideoSavesTheStream() throws Exception {
        files.put("/vod/low.m3u8", files.get("/vod/high.m3u8"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(base + "watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            BlobDownloadTest.ShadowWebViewCompat.listeners.get(page).get("tvbroMedia").onPostMessage(page, new androidx.webkit.WebMessageCompat(
                    new org.json.JSONObject().put("media", true).put("playing", true).put("source", base + "vod/master.m3u8").toString()),
                    android.net.Uri.parse(base), true, new BlobDownloadTest.Frame());
            shadowOf(Looper.getMainLooper()).idle();
            PlayerScreenView screen = MainActivityTest.overlay(activity, PlayerScreenView.class);
            assertTrue(screen.isShowing());
            for (int i = 0; i < 500 && !requested.contains("/vod/low.m3u8") && !requested.contains("/vod/high.m3u8"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            assertTrue(requested.toString(), requested.contains("/vod/low.m3u8") || requested.contains("/vod/high.m3u8"));

            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            PlayerMenu menu = (PlayerMenu) ((PlayerPanelView) screen.views.vPanel).menuStack.get(0);
            PlayerTest.item(menu.items, activity.getString(R.string.download)).action.now();
            DownloadItem item = await(3);
            assertEquals(base + "vod/high.m3u8", StreamSpec.Companion.fromJson(item.getStreamSpec()).getUrl());
            assertArrayEquals(payloads(0, 40), Files.readAllBytes(new File(downloads.getRoot(), item.getFilename()).toPath()));
        }
    }

    /** A live playlist saved as a stream (a row with its StreamSpec) fails with the error "live". */
    @Test
    public void livePlaylistIsRefusedAsLive() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            DownloadItem item = save(activity, new StreamSpec(StreamKind.HLS, base + "tv/live.m3u8", null, null, null, null, null, null, null, null), "live.mp4", 4);
            assertEquals("live", item.getError());
        }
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
        return await(status);
    }

    /** Idles the main looper until a stored download has status; that download. */
    private static DownloadItem await(int status) throws InterruptedException {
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

    /**
     * An MPEG-TS stream of the count ADTS frames in adts (23 bytes each): a PAT, a PMT with one ADTS
     * audio stream on PID 0x100, then one packet per frame, a PES packet with its time stamp.
     */
    private static byte[] transportStream(byte[] adts, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(section(0, new byte[] {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00}), 0, 188);
        out.write(section(0x1000, new byte[] {0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
                0x0F, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00}), 0, 188);
        for (int i = 0; i < count; i++) {
            long pts = 90000 + i * 2090L;
            byte[] pes = new byte[14 + 23];
            byte[] header = {0, 0, 1, (byte) 0xC0, 0, (byte) (8 + 23), (byte) 0x80, (byte) 0x80, 5, (byte) (0x21 | ((pts >> 29) & 0x0E)),
                    (byte) (pts >> 22), (byte) (((pts >> 14) & 0xFE) | 1), (byte) (pts >> 7), (byte) (((pts << 1) & 0xFE) | 1)};
            System.arraycopy(header, 0, pes, 0, 14);
            System.arraycopy(adts, i * 23, pes, 14, 23);
            // The packet's room past the PES is filled by its adaptation field.
            byte[] packet = new byte[188];
            Arrays.fill(packet, (byte) 0xFF);
            int stuffing = 184 - pes.length;
            byte[] start = {0x47, 0x41, 0x00, (byte) (0x30 | (i & 15)), (byte) (stuffing - 1), 0x00};
            System.arraycopy(start, 0, packet, 0, 6);
            System.arraycopy(pes, 0, packet, 4 + stuffing, pes.length);
            out.write(packet, 0, 188);
        }
        return out.toByteArray();
    }

    /** A packet of pid with one PSI section (its CRC added) from its start. */
    private static byte[] section(int pid, byte[] section) {
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | (pid >> 8));
        packet[2] = (byte) pid;
        packet[3] = 0x10;
        packet[4] = 0;
        System.arraycopy(section, 0, packet, 5, section.length);
        int crc = androidx.media3.common.util.Util.crc32(section, 0, section.length, 0xFFFFFFFF);
        byte[] crcBytes = {(byte) (crc >> 24), (byte) (crc >> 16), (byte) (crc >> 8), (byte) crc};
        System.arraycopy(crcBytes, 0, packet, 5 + section.length, 4);
        return packet;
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
