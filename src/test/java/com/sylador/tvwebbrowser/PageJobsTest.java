package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import unnamed.CloseReason;
import unnamed.ReplyProxy;
import unnamed.WebMessageData;
import unnamed.ZoomJsInterface;

@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {

    /** Keeps the last zoomBy factor (ShadowWebView has none). */
    @Implements(WebView.class)
    public static class ZoomRecordingWebView extends ShadowWebView {
        static float zoomedBy;

        @Implementation
        public void zoomBy(float zoomFactor) {
            zoomedBy = zoomFactor;
        }
    }

    @Test
    public void pageIsReloadedOnlyAfterFiveMinutesInTheBackground() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            int reloads = shadowOf(page).getReloadInvocations();

            c.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            c.restart().resume();
            assertEquals(reloads, shadowOf(page).getReloadInvocations());

            c.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
            c.restart().resume();
            assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());
        }
    }

    @Test
    @Config(shadows = ZoomRecordingWebView.class)
    public void pageZoomScriptReadsTheZoomAndZoomsTheViewOut() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            ZoomJsInterface zoom = (ZoomJsInterface) shadowOf(page).getJavascriptInterface("TVBroZoom");
            assertEquals("{\"zoom\":100,\"desktopWidth\":0}", zoom.zoomJson());
            ZoomRecordingWebView.zoomedBy = 0f;
            zoom.zoomOut();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0.02f, ZoomRecordingWebView.zoomedBy, 0.0001f);
        }
    }

    @Test
    public void thePlayerSwitchesTheDisplayToARateThatFitsTheVideoWhenTheSettingIsOn() throws Exception {
        // One display mode of the same size at 50 Hz beside the current one (60 Hz); a decoder for the video's H.263.
        Display display = ((WindowManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Display.Mode current = display.getMode();
        Display.Mode fifty = ReflectionHelpers.callConstructor(Display.Mode.class, ClassParameter.from(int.class, 99),
                ClassParameter.from(int.class, current.getPhysicalWidth()), ClassParameter.from(int.class, current.getPhysicalHeight()),
                ClassParameter.from(float.class, 50f));
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, current, fifty);
        MediaFormat h263 = new MediaFormat();
        h263.setString(MediaFormat.KEY_MIME, "video/3gpp");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.h263.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(h263)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        ShadowMediaCodec.addDecoder("test.h263.decoder", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> out.put(in)));

        byte[] clip = mp4At25Fps();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, clip.length);
            exchange.getResponseBody().write(clip);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
        new TvScreensTest().tvDevice();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit().putBoolean("match_frame_rate", true).commit();
            WebViewWebEngine engine = (WebViewWebEngine) activity.getRepository().currentTab.getWebEngine();
            engine.mediaListener.onPostMessage(engine.webView, new WebMessageData(new JSONObject().put("videos", new JSONArray()
                    .put(new JSONObject().put("url", url).put("type", "video/mp4").put("element", true))).toString()),
                    Uri.parse("https://video.example.org"), true, new ReplyProxy(null));
            RecyclerView list = PlayerTest.showVideos(activity).binding.list;
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 1000);
            list.getChildAt(0).performClick();

            // 25 fps fits 50 Hz (twice) but not 60 Hz: the window asks for the 50 Hz mode once the video's format is known.
            for (int i = 0; i < 100 && activity.getWindow().getAttributes().preferredDisplayModeId != 99; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(99, activity.getWindow().getAttributes().preferredDisplayModeId);
            MainActivityTest.overlay(activity, PlayerScreenView.class).closePlayer(CloseReason.ELSEWHERE);
            assertEquals(0, activity.getWindow().getAttributes().preferredDisplayModeId);
        } finally {
            server.stop(0);
        }
    }

    /** An MP4 with one H.263 video track (176x144) of 25 ten-byte samples over one second: 25 fps. */
    private static byte[] mp4At25Fps() {
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isommp41"));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000), new byte[] {1, 0}, new byte[10], matrix(), new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, 1000), new byte[8], new byte[8], matrix(), ints(176 << 16, 144 << 16));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, 25, 25), new byte[] {0x55, (byte) 0xc4, 0, 0});
        byte[] hdlr = box("hdlr", ints(0, 0), ascii("vide"), new byte[13]);
        byte[] vmhd = box("vmhd", ints(1), new byte[8]);
        ByteBuffer entry = ByteBuffer.allocate(78);
        entry.putShort(6, (short) 1);
        entry.putShort(24, (short) 176).putShort(26, (short) 144).putInt(28, 0x480000).putInt(32, 0x480000).putShort(40, (short) 1);
        entry.putShort(74, (short) 24).putShort(76, (short) -1);
        byte[] stsd = box("stsd", ints(0, 1), box("H263", entry.array()));
        byte[] stts = box("stts", ints(0, 1, 25, 1));
        byte[] stsc = box("stsc", ints(0, 1, 1, 25, 1));
        byte[] stsz = box("stsz", ints(0, 10, 25));
        int moovSize = 8 + mvhd.length + 8 + tkhd.length + 8 + mdhd.length + hdlr.length + 8 + vmhd.length + 8
                + stsd.length + stts.length + stsc.length + stsz.length + 20;
        byte[] stco = box("stco", ints(0, 1, ftyp.length + moovSize + 8));
        byte[] stbl = box("stbl", stsd, stts, stsc, stsz, stco);
        byte[] moov = box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", vmhd, stbl))));
        return concat(ftyp, moov, box("mdat", new byte[250]));
    }

    private static byte[] matrix() {
        return ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), ascii(type), body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
