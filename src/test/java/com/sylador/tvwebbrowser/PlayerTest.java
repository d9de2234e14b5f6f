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
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.ReplyProxy;
import unnamed.TrackUtils;
import unnamed.UninitializedSentinel;
import unnamed.WebMessageData;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private HttpServer server;
    private final java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
    private String base;

    @Before
    public void startServer() throws Exception {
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

    private static PromptConfig item(List items, String title) {
        for (Object o : items) {
            if (title.equals(((PromptConfig) o).title)) {
                return (PromptConfig) o;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The page's main frame, as its messages' reply proxy names it. */
    private final ReplyProxy frame = new ReplyProxy(null);

    private void post(MainActivity activity, JSONObject message) {
        WebViewWebEngine engine = (WebViewWebEngine) activity.getRepository().currentTab.getWebEngine();
        engine.mediaListener.onPostMessage(engine.webView, new WebMessageData(message.toString()),
                Uri.parse("https://video.example.org"), true, frame);
    }

    @Test
    public void pageVideosAreListedAndThePickedOnePlaysInTheBuiltInPlayer() throws Exception {
        String mp4 = base + "/media/clip.mp4";
        String hls = base + "/live/master.m3u8";
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            post(activity, new JSONObject().put("title", "Clip").put("page", "https://video.example.org/watch")
                    .put("videos", new JSONArray()
                            .put(new JSONObject().put("url", mp4).put("type", "video/mp4").put("element", true).put("width", 1280).put("height", 720))
                            .put(new JSONObject().put("url", hls).put("type", "application/x-mpegURL"))));

            activity.showVideos();
            shadowOf(Looper.getMainLooper()).idle();
            VideosPanelView panel = MainActivityTest.overlay(activity, VideosPanelView.class);
            List<String> urls = new ArrayList<>();
            for (DetectedMedia video : panel.videos) {
                urls.add(video.url);
            }
            assertTrue(urls.toString(), urls.contains(mp4) && urls.contains(hls) && urls.size() == 2);
            RecyclerView list = panel.binding.list;
            assertEquals(2, list.getAdapter().getItemCount());

            int mp4Row = urls.indexOf(mp4);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 1000);
            list.getChildAt(mp4Row).performClick();
            shadowOf(Looper.getMainLooper()).idle();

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

    /** Opens the page's MP4 in the player screen through the videos panel, as a pick does. */
    private PlayerScreenView play(MainActivity activity, String url) throws Exception {
        post(activity, new JSONObject().put("videos", new JSONArray()
                .put(new JSONObject().put("url", url).put("type", "video/mp4").put("element", true))));
        activity.showVideos();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = MainActivityTest.overlay(activity, VideosPanelView.class).binding.list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return MainActivityTest.overlay(activity, PlayerScreenView.class);
    }

    @Test
    public void thePipActionMovesPlaybackToTheWindowWhoseToggleBroadcastPausesAndResumesIt() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
            PlayerScreenView screen = play(activity, base + "/hold/clip.mp4");
            ExoPlayer playing = screen.playerManager.player.exoPlayer;

            item(screen.buildMenu(0).items, activity.getString(R.string.player_picture_in_picture)).action.now();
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
            PlayerScreenView screen = play(activity, base + "/media/clip.mp4");
            assertTrue(screen.isShowing());
            // The page's own playback was paused for the player.
            activity.browserScreen.playbackPaused = true;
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
    public void aFrameThatReportsNoVideosAnyMoreDropsItsEntries() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebViewWebEngine engine = (WebViewWebEngine) activity.getRepository().currentTab.getWebEngine();
            post(activity, new JSONObject().put("videos", new JSONArray()
                    .put(new JSONObject().put("url", base + "/a.mp4").put("element", true))
                    .put(new JSONObject().put("url", "blob:https://video.example.org/1").put("element", true))
                    .put(new JSONObject().put("url", base + "/b.bin").put("type", "text/html"))));
            assertEquals(1, engine.media.videos.size());
            assertEquals(MediaType.VIDEO, ((DetectedMedia) engine.media.videos.get(0)).type);
            post(activity, new JSONObject().put("videos", new JSONArray()));
            assertTrue(engine.media.videos.isEmpty());
        }
    }
}
