package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.CursorDrawerDelegate;
import unnamed.CursorLayout;

@RunWith(RobolectricTestRunner.class)
public class CursorModeTest {

    private static void press(MainActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dpadMovesThePointerAndCenterTapsThePageThere() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            List<float[]> touches = new ArrayList<>();
            page.setOnTouchListener((view, event) -> {
                touches.add(new float[] {event.getActionMasked(), event.getX(), event.getY()});
                return true;
            });
            // Robolectric leaves the page unsized, and an unsized view takes no focus; the frame
            // around it takes the keys in its place.
            CursorLayout frame = (CursorLayout) page.getParent();
            frame.setFocusable(true);
            frame.requestFocus();
            CursorDrawerDelegate cursor = frame.getCursorDrawerDelegate();
            // The cursor menu's toggle shows the pointer.
            cursor.enable(new PointF(100, 100));

            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            float step = 20 * activity.getResources().getDisplayMetrics().density;
            assertEquals(100 + step, cursor.lastPosition.x, 0.01);
            assertEquals(100 + 2 * step, cursor.lastPosition.y, 0.01);
            assertEquals(0, touches.size());

            press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(2, touches.size());
            assertEquals(MotionEvent.ACTION_DOWN, (int) touches.get(0)[0]);
            assertEquals(MotionEvent.ACTION_UP, (int) touches.get(1)[0]);
            assertEquals(100 + step, touches.get(1)[1], 0.01);
            assertEquals(100 + 2 * step, touches.get(1)[2], 0.01);
        }
    }
}
