package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.KeyBinding;
import unnamed.KeyBindingStore;
import unnamed.Repository;
import unnamed.SettingTarget;
import unnamed.TabMenuItem;

/** Remote keys bound to browser actions (the settings' shortcut keys) run those actions on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class KeyShortcutsTest {

    private static void press(MainActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boundKeysShowTheNextTabAndReloadThePage() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            // As the settings' key capture dialog saves them.
            KeyBindingStore store = KeyBindingStore.EMPTY_CODEC.getInstance(activity);
            store.saveBindings(SettingTarget.NEXT_TAB,
                    Collections.singletonList(new KeyBinding(KeyEvent.KEYCODE_PROG_RED, 0, false)));
            store.saveBindings(SettingTarget.RELOAD,
                    Collections.singletonList(new KeyBinding(KeyEvent.KEYCODE_PROG_GREEN, 0, false)));

            Repository repository = activity.getRepository();
            TabMenuItem first = repository.tabs.get(0);
            TabMenuItem second = activity.openTab("https://example.org/b");
            activity.showTab(first);

            press(activity, KeyEvent.KEYCODE_PROG_RED);
            assertSame(second, repository.currentTab);
            assertSame(second, activity.getTabsModel().selection.value);

            WebView page = (WebView) second.getWebEngine().getView();
            assertEquals(0, shadowOf(page).getReloadInvocations());
            press(activity, KeyEvent.KEYCODE_PROG_GREEN);
            assertEquals(1, shadowOf(page).getReloadInvocations());

            // Past the last tab the next tab is the first again.
            press(activity, KeyEvent.KEYCODE_PROG_RED);
            assertSame(first, repository.currentTab);

            // The menu action reaches the main screen's shell: the menu sheet opens, and the key again closes it.
            store.saveBindings(SettingTarget.MENU,
                    Collections.singletonList(new KeyBinding(KeyEvent.KEYCODE_PROG_BLUE, 0, false)));
            press(activity, KeyEvent.KEYCODE_PROG_BLUE);
            assertTrue(activity.findViewById(R.id.llHistory).isShown());
            press(activity, KeyEvent.KEYCODE_PROG_BLUE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(activity.findViewById(R.id.svSheet).isShown());
        }
    }
}
