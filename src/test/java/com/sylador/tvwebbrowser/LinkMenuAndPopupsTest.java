package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;
import unnamed.TabMenuItem;

@RunWith(RobolectricTestRunner.class)
public class LinkMenuAndPopupsTest {

    @Test
    public void longPressOnALinkShowsTheLinkMenuWhoseFirstEntryOpensTheLinkInANewTab() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE,
                    "https://example.org/linked"));
            int tabs = activity.getRepository().tabs.size();
            assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            assertNotNull(menu);
            assertTrue(shadowOf(menu).isShowing());
            MenuItem open = menu.getMenu().findItem(R.id.miOpenInNewTab);
            assertTrue(open.isVisible());
            menu.getMenu().performIdentifierAction(R.id.miOpenInNewTab, 0);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertEquals(tabs + 1, activity.getRepository().tabs.size());
            assertEquals("https://example.org/linked", activity.getRepository().currentTab.getUrl());
        }
    }

    @Test
    public void popupTheUserOpenedOpensInANewTabThatKnowsItsOpener() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            TabMenuItem opener = activity.getRepository().currentTab;
            int tabs = activity.getRepository().tabs.size();
            TabStateTest.popup(activity.findViewById(R.id.webView), true);
            assertEquals(tabs + 1, activity.getRepository().tabs.size());
            assertSame(opener, activity.getRepository().currentTab.getOpenerTab());
        }
    }
}
