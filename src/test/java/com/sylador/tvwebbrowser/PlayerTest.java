package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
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

import unnamed.DetectedMedia;
import unnamed.MediaType;
import unnamed.PlayerMenu;
import unnamed.PromptConfig;
import unnamed.ReplyProxy;
import unnamed.TrackUtils;
import unnamed.WebMessageData;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
        server.stop(0);
    }

    private static <T extends View> T child(MainActivity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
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
            VideosPanelView panel = child(activity, VideosPanelView.class);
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

            PlayerScreenView screen = child(activity, PlayerScreenView.class);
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
