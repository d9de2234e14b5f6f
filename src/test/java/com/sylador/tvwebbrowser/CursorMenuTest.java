package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.ActionBar;
import com.sylador.tvwebbrowser.activity.main.view.CursorMenuView;
import com.sylador.tvwebbrowser.activity.main.view.PageVideoHintView;
import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.CursorDrawerDelegate;
import unnamed.CursorLayout;

/** On a TV a long press of Center on the page opens the cursor menu; a page's long video shows the video hint. */
@RunWith(RobolectricTestRunner.class)
public class CursorMenuTest {

    @Before
    public void tvDevice() {
        new TvScreensTest().tvDevice();
    }

    @Test
    public void cursorMenuTurnsThePointerOnThatMovesAndTapsThenOff() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = pageFocused(c);
            WebView page = activity.findViewById(R.id.webView);
            List<float[]> taps = new ArrayList<>();
            page.setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    taps.add(new float[] {event.getX(), event.getY()});
                }
                return true;
            });
            CursorDrawerDelegate cursor = ((CursorLayout) page.getParent()).getCursorDrawerDelegate();
            CursorMenuView menu = openMenu(activity);
            // Up focuses the pointer button, which runs a moment later; the center button has focus again.
            press(activity, KeyEvent.KEYCODE_DPAD_UP);
            assertTrue(cursor.enabled);
            assertTrue(menu.binding.firstButton.isFocused());
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertFalse(menu.isShown());

            press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(2, taps.size());
            float step = 20 * activity.getResources().getDisplayMetrics().density;
            assertEquals(taps.get(0)[0] + step, taps.get(1)[0], 0.01);
            assertEquals(taps.get(0)[1] + step, taps.get(1)[1], 0.01);

            // Opened again (at the pointer, no tap), the button turns it off: the direct navigation mode is explained.
            openMenu(activity);
            assertEquals(2, taps.size());
            press(activity, KeyEvent.KEYCODE_DPAD_UP);
            assertFalse(cursor.enabled);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
    }

    @Test
    public void cursorMenuZoomsAndReloadsAndBackClosesItFirst() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = pageFocused(c);
            WebView page = activity.findViewById(R.id.webView);
            CursorMenuView menu = openMenu(activity);
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(110, page.getSettings().getTextZoom());
            press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
            press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
            assertEquals(90, page.getSettings().getTextZoom());
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(1, shadowOf(page).getReloadInvocations());
            shadowOf(page).setCanGoBack(true);
            activity.onBackPressed();
            idle(300);
            assertFalse(menu.isShown());
            assertEquals(0, shadowOf(page).getGoBackInvocations());
            assertTrue(((View) page.getParent()).isFocused());
        }
    }

    @Test
    public void aLongPageVideoShowsTheHintWhoseBackOpensTheVideosPanel() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.sylador.tvwebbrowser_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("page_video_hint", true).putBoolean("built_in_player_by_default", false).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            PageVideoHintView hint = MainActivityTest.overlay(activity, PageVideoHintView.class);
            WebViewWebEngine engine = (WebViewWebEngine) activity.getRepository().currentTab.getWebEngine();
            post(engine, new JSONObject().put("videos", new JSONArray().put(new JSONObject()
                    .put("url", "https://video.example.org/clip.mp4").put("type", "video/mp4").put("element", true))));
            // A short video gets no hint; one of ten minutes does, three seconds after it plays.
            post(engine, new JSONObject().put("media", true).put("playing", true).put("duration", 30));
            idle(4000);
            assertFalse(hint.isShown());
            post(engine, new JSONObject().put("media", true).put("playing", true).put("duration", 600));
            idle(4000);
            assertTrue(hint.isShown());
            // Left alone it fades out after ten seconds, once for the page.
            idle(11000);
            assertFalse(hint.isShown());
            activity.loadUrl("https://video.example.org/next");
            post(engine, new JSONObject().put("media", true).put("playing", true).put("duration", 600));
            idle(4000);
            assertTrue(hint.isShown());
            activity.onBackPressed();
            idle(100);
            assertFalse(hint.isShown());
            VideosPanelView panel = MainActivityTest.overlay(activity, VideosPanelView.class);
            assertTrue(panel.isShown());
            assertEquals("https://video.example.org/clip.mp4", ((unnamed.DetectedMedia) panel.entries.get(0)).url);
        }
    }

    private static void post(WebViewWebEngine engine, JSONObject message) {
        engine.mediaListener.onPostMessage(engine.webView, new unnamed.WebMessageData(message.toString()),
                Uri.parse("https://video.example.org"), true, new unnamed.ReplyProxy(null));
    }

    /** The started TV screen out of touch mode (a TV has no touch screen), the page's frame focused. */
    private static MainActivity pageFocused(ActivityController<MainActivity> c) {
        MainActivity activity = MainActivityTest.started(c);
        assertTrue(((ActionBar) activity.findViewById(R.id.actionBar)).binding.title.requestFocusFromTouch());
        // Robolectric leaves the page unsized, and an unsized view takes no focus; the frame around it takes the keys
        // in its place (as in CursorModeTest).
        View frame = (View) activity.findViewById(R.id.webView).getParent();
        frame.setFocusable(true);
        assertTrue(frame.requestFocus());
        return activity;
    }

    /** Holds Center on the page: the cursor menu opens with its center button focused. */
    private static CursorMenuView openMenu(MainActivity activity) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now + 500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1));
        activity.dispatchKeyEvent(new KeyEvent(now, now + 600, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        idle(100);
        CursorMenuView menu = MainActivityTest.overlay(activity, CursorMenuView.class);
        assertTrue(menu.isShown());
        assertTrue(menu.binding.firstButton.isFocused());
        return menu;
    }

    /**
     * Presses keyCode on the remote as the window hands it on: to the focused view first; a D-pad key that none takes
     * moves the focus that way. What it starts has run a moment later.
     */
    private static void press(MainActivity activity, int keyCode) {
        View focused = activity.getWindow().getDecorView().findFocus();
        boolean taken = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (!taken && direction != 0 && focused != null && focused.focusSearch(direction) != null) {
            focused.focusSearch(direction).requestFocus(direction);
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(300);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
