package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebMessageCompat;

import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.PictureInPictureActivity;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PlayerPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import unnamed.DetectedMedia;
import unnamed.MediaType;
import unnamed.PlayerMenu;
import unnamed.PromptConfig;
import unnamed.ResultKt;
import unnamed.TrackUtils;
import unnamed.UninitializedSentinel;

/** The page's part is played through the "tvbroMedia" listener the tab registers (BlobDownloadTest's shadows keep it). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlobDownloadTest.ShadowWebViewFeature.class, BlobDownloadTest.ShadowWebViewCompat.class})
public class PlayerTest {
    private HttpServer server;
    private final java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
    private String base;

    @Before
    public void startServer() throws Exception {
        BlobDownloadTest.ShadowWebViewFeature.supported.clear();
        BlobDownloadTest.ShadowWebViewFeature.supported.addAll(java.util.Arrays.asList("DOCUMENT_START_SCRIPT", "WEB_MESSAGE_LISTENER"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        // A video that keeps loading (its first bytes come, the rest waits for the end of the test): it neither plays nor fails.
        server.createContext("/hold/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
            exchange.getResponseBody().flush();
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".m3u8")
                    ? ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/index.m3u8\n").getBytes(StandardCharsets.UTF_8)
                    : new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'};
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        held.countDown();
        server.stop(0);
    }

    static PromptConfig item(List items, String title) {
        for (Object o : items) {
            if (title.equals(((PromptConfig) o).title)) {
                return (PromptConfig) o;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The page's main frame: the WebView hands its messages with the same reply object each time. */
    private final BlobDownloadTest.Frame frame = new BlobDownloadTest.Frame();

    /** Posts message as the page's script (assets/page_media.js) does, through the listener its tab registered. */
    private void post(MainActivity activity, JSONObject message) {
        WebView page = activity.findViewById(R.id.webView);
        BlobDownloadTest.ShadowWebViewCompat.listeners.get(page).get("tvbroMedia").onPostMessage(page,
                new WebMessageCompat(message.toString()), Uri.parse("https://video.example.org"), true, frame);
    }

    /** Opens the videos panel as a TV user does: with the toolbar's videos button. */
    static VideosPanelView showVideos(MainActivity activity) {
        activity.findViewById(R.id.ibVideos).performClick();
        return MainActivityTest.overlay(activity, VideosPanelView.class);
    }

    /** Clicks the row of the videos panel that shows entry. */
    private static void click(VideosPanelView panel, Object entry) {
        RecyclerView list = panel.binding.list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(panel.entries.indexOf(entry)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageVideosAreListedAndThePickedOnePlaysInTheBuiltInPlayer() throws Exception {
        String mp4 = base + "/media/clip.mp4";
        String hls = base + "/live/master.m3u8";
        new TvScreensTest().tvDevice();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            post(activity, new JSONObject().put("title", "Clip").put("page", "https://video.example.org/watch")
                    .put("videos", new JSONArray()
                            .put(new JSONObject().put("url", mp4).put("type", "video/mp4").put("element", true).put("width", 1280).put("height", 720))
                            .put(new JSONObject().put("url", hls).put("type", "application/x-mpegURL"))));

            VideosPanelView panel = showVideos(activity);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> urls = new ArrayList<>();
            Object picked = null;
            for (Object entry : panel.entries) {
                if (entry instanceof DetectedMedia) {
                    urls.add(((DetectedMedia) entry).url);
                    picked = mp4.equals(((DetectedMedia) entry).url) ? entry : picked;
                }
            }
            assertTrue(urls.toString(), urls.contains(mp4) && urls.contains(hls) && urls.size() == 2);

            click(panel, picked);

            PlayerScreenView screen = MainActivityTest.overlay(activity, PlayerScreenView.class);
            assertEquals(View.VISIBLE, screen.getVisibility());
            assertEquals(Uri.parse(mp4), screen.playerManager.player.exoPlayer.getCurrentMediaItem().localConfiguration.uri);

            // Speed: the menu's speed page sets the player's speed.
            PlayerMenu menu = screen.buildMenu(0);
            assertNotNull(menu);
            item(menu.items, activity.getString(R.string.player_speed)).action.now();
            PlayerPanelView panelView = (PlayerPanelView) screen.views.vPanel;
            PlayerMenu speeds = (PlayerMenu) panelView.menuStack.get(panelView.menuStack.size() - 1);
            ((PromptConfig) speeds.items.get(TrackUtils.SPEEDS.indexOf(1.5f))).action.now();
            assertEquals(1.5f, screen.playerManager.player.getPlaybackParameters().speed, 0.001f);

            // Player for this site: choosing the site's player is kept for the host.
            item(screen.buildMenu(0).items, activity.getString(R.string.player_for_site)).action.now();
            PlayerMenu choices = (PlayerMenu) panelView.menuStack.get(panelView.menuStack.size() - 1);
            ((PromptConfig) choices.items.get(1)).action.now();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.FALSE, TVBro.instance.database.hostsDao().findByHostName("video.example.org").getBuiltInPlayer());
        }
    }

    /** Opens the page's MP4 in the player screen through the TV toolbar's videos panel, as a pick does. */
    private PlayerScreenView play(MainActivity activity, String url) throws Exception {
        post(activity, new JSONObject().put("videos", new JSONArray()
                .put(new JSONObject().put("url", url).put("type", "video/mp4").put("element", true))));
        VideosPanelView panel = showVideos(activity);
        shadowOf(Looper.getMainLooper()).idle();
        click(panel, panel.entries.get(0));
        return MainActivityTest.overlay(activity, PlayerScreenView.class);
    }

    @Test
    public void thePipActionMovesPlaybackToTheWindowWhoseToggleBroadcastPausesAndResumesIt() throws Exception {
        new TvScreensTest().tvDevice();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
            PlayerScreenView screen = play(activity, base + "/hold/clip.mp4");
            ExoPlayer playing = screen.playerManager.player.exoPlayer;

            // Menu in the player opens the player's menu (not the browser's menu sheet).
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            PlayerPanelView panel = (PlayerPanelView) screen.views.vPanel;
            assertTrue(panel.isOpen());
            PlayerMenu menu = (PlayerMenu) panel.menuStack.get(0);
            item(menu.items, activity.getString(R.string.player_picture_in_picture)).action.now();
            assertFalse(screen.isShowing());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PictureInPictureActivity.class.getName(), started.getComponent().getClassName());

            try (ActivityController<PictureInPictureActivity> pc = Robolectric.buildActivity(PictureInPictureActivity.class, started).setup()) {
                shadowOf(Looper.getMainLooper()).idle();
                PictureInPictureActivity pip = pc.get();
                assertTrue(pip.isInPictureInPictureMode());
                assertTrue(pip.playerController.player.player == playing);
                assertTrue(playing.getPlayWhenReady());

                Intent toggle = new Intent(PictureInPictureActivity.ACTION_TOGGLE_PLAYBACK).setPackage(activity.getPackageName());
                activity.sendBroadcast(toggle);
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(playing.getPlayerError());
                assertFalse(playing.getPlayWhenReady());
                activity.sendBroadcast(toggle);
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(playing.getPlayWhenReady());

                pc.pause().stop().destroy();
                assertNull(UninitializedSentinel.activeManager);
                assertNull(pip.playerController);
            }
        }
    }

    /** Records each script run in a page. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void backClosesThePlayerReportsTheResumePositionAndReturnsToThePage() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            // On a phone the player screen opens as a page video starts playing; it pauses the page's own playback.
            activity.getRepository().getSettingsCache().getBuiltInPlayers().put("video.example.org", true);
            post(activity, new JSONObject().put("media", true).put("playing", false).put("source", base + "/media/clip.mp4"));
            post(activity, new JSONObject().put("media", true).put("playing", true).put("source", base + "/media/clip.mp4"));
            shadowOf(Looper.getMainLooper()).idle();
            PlayerScreenView screen = MainActivityTest.overlay(activity, PlayerScreenView.class);
            assertTrue(screen.isShowing());
            assertTrue(activity.browserScreen.playbackPaused);
            RecordingWebView.scripts.clear();

            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isShowing());
            assertNull(screen.playerManager.player);
            assertFalse(activity.browserScreen.playbackPaused);
            List<String> scripts = RecordingWebView.scripts;
            assertEquals(scripts.toString(), 2, scripts.size());
            assertTrue(scripts.get(0), scripts.get(0).contains("m.currentTime = 0.0;"));
            assertTrue(scripts.get(1), scripts.get(1).contains("m.play()"));
            assertEquals(View.GONE, MainActivityTest.overlay(activity, VideosPanelView.class).getVisibility());
        }
    }

    @Test
    public void thePageScriptsNewReportReplacesItsVideosAndItsMediaStateIsKept() throws Exception {
        new TvScreensTest().tvDevice();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            assertTrue(BlobDownloadTest.ShadowWebViewCompat.scripts.get(page).contains(ResultKt.loadAsset(activity, "page_media.js")));
            WebViewWebEngine engine = (WebViewWebEngine) activity.getRepository().currentTab.getWebEngine();
            post(activity, new JSONObject().put("videos", new JSONArray()
                    .put(new JSONObject().put("url", base + "/a.mp4").put("element", true))
                    .put(new JSONObject().put("url", base + "/b.mp4").put("element", true))
                    .put(new JSONObject().put("url", "blob:https://video.example.org/1").put("element", true))
                    .put(new JSONObject().put("url", base + "/c.bin").put("type", "text/html"))));
            VideosPanelView panel = showVideos(activity);
            assertEquals(2, panel.binding.list.getAdapter().getItemCount());
            assertEquals(MediaType.VIDEO, ((DetectedMedia) panel.entries.get(0)).type);

            post(activity, new JSONObject().put("videos", new JSONArray()
                    .put(new JSONObject().put("url", base + "/d.mp4").put("element", true))));
            assertEquals(1, engine.media.videos.size());
            assertEquals(base + "/d.mp4", ((DetectedMedia) engine.media.videos.get(0)).url);
            post(activity, new JSONObject().put("videos", new JSONArray()));
            assertTrue(engine.media.videos.isEmpty());

            // The frame's media state is kept for the tab (a paused video of ten minutes).
            post(activity, new JSONObject().put("media", true).put("playing", false).put("position", 12.5).put("duration", 600));
            assertTrue(engine.pageState.hasVideo);
            assertFalse(engine.pageState.playing);
            assertEquals(600.0, engine.pageState.duration, 0.0);
        }
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void aPageVideoThatStartsPlayingOpensInTheBuiltInPlayerWhereTheSiteSaysSo() throws Exception {
        String mp4 = base + "/media/clip.mp4";
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            RecordingWebView.scripts.clear();
            java.util.Map<String, Boolean> builtIn = activity.getRepository().getSettingsCache().getBuiltInPlayers();
            builtIn.put("video.example.org", false);
            post(activity, new JSONObject().put("media", true).put("playing", true).put("source", mp4));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.browserScreen.playerView.view);
            assertTrue(RecordingWebView.scripts.isEmpty());

            builtIn.put("video.example.org", true);
            post(activity, new JSONObject().put("media", true).put("playing", false).put("source", mp4));
            post(activity, new JSONObject().put("media", true).put("playing", true).put("source", mp4));
            shadowOf(Looper.getMainLooper()).idle();
            PlayerScreenView screen = MainActivityTest.overlay(activity, PlayerScreenView.class);
            assertTrue(screen.isShowing());
            assertEquals(Uri.parse(mp4), screen.playerManager.player.exoPlayer.getCurrentMediaItem().localConfiguration.uri);
            assertTrue(activity.browserScreen.playbackPaused);
            assertTrue(RecordingWebView.scripts.toString(), RecordingWebView.scripts.get(0).contains("m.pause();"));
        }
    }
}
