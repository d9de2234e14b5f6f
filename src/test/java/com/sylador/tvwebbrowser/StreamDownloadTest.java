package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import unnamed.DownloadInfo;
import unnamed.DownloadItem;
import unnamed.FetchError;
import unnamed.HlsPlaylistFetcher;
import unnamed.SourceKind;
import unnamed.StreamKind;
import unnamed.StreamSource;
import unnamed.StreamSpec;
import unnamed.ObjectWrapper;
import unnamed.StreamDownloader;

/** Saving a detected HLS stream: files come from a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class StreamDownloadTest {
    private HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private String base;

    @Before
    public void startServer() throws Exception {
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
        files.put("/seg0.aac", adtsFrames(20));
        files.put("/seg1.aac", adtsFrames(20));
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

    @Test
    public void livePlaylistIsRefusedAsLive() throws Exception {
        Object result = fetch(new StreamSource(base + "live.m3u8", SourceKind.HLS, null, null));
        assertEquals("live", ((FetchError) result).code);

        ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(DownloadService.class).onBind(new Intent()));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            DownloadItem item = save(activity, new StreamSpec(StreamKind.HLS, base + "live.m3u8", null, null, null, null, null, null, null, null), "live.mp4");
            assertEquals(4, item.getStatus());
            assertEquals("live", item.getError());
        }
    }

    private static Object fetch(StreamSource source) {
        return new HlsPlaylistFetcher(source, null, null, (byte) 1).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Stores the stream's row as the page's download path does and runs its StreamDownloader the
     * way the service's enqueue does (the service's start from the page is not yet run under
     * Robolectric here: its message does not reach the service); the row as the worker ends it.
     */
    private static DownloadItem save(MainActivity activity, StreamSpec spec, String name) {
        DownloadService service = Robolectric.setupService(DownloadService.class);
        DownloadItem item = new DownloadItem();
        item.setTime(System.currentTimeMillis());
        item.setFilename(name);
        item.setUrl(spec.getUrl());
        item.setMimeType("video/mp4");
        item.setStreamSpec(spec.toJson());
        item.setId((Long) TVBro.instance.database.downloadsDao().insert(item, null));
        new StreamDownloader(item, new ObjectWrapper(service), null).run();
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** count ADTS frames of AAC LC, 44.1 kHz stereo, each with a 16-byte payload. */
    private static byte[] adtsFrames(int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 7 + 16;
        for (int i = 0; i < count; i++) {
            out.write(0xFF);
            out.write(0xF1);
            out.write((1 << 6) | (4 << 2) | (2 >> 2));
            out.write(((2 & 3) << 6) | (length >> 11));
            out.write((length >> 3) & 0xFF);
            out.write(((length & 7) << 5) | 0x1F);
            out.write(0xFC);
            out.write(new byte[16], 0, 16);
        }
        return out.toByteArray();
    }
}
