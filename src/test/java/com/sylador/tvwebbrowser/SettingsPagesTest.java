package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.net.ProxySelector;
import java.net.URI;
import unnamed.KeyBinding;
import unnamed.KeyBindingStore;
import unnamed.ProxyManager;
import unnamed.SettingTarget;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(Object target, int keyCode) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        if (target instanceof Dialog) {
            ((Dialog) target).dispatchKeyEvent(down);
            ((Dialog) target).dispatchKeyEvent(up);
        } else {
            ((MainActivity) target).dispatchKeyEvent(down);
            ((MainActivity) target).dispatchKeyEvent(up);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homePageChoiceAndAddressAreWhatTheHomeKeyOpens() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            activity.onSettingsClicked();
            PhoneSettingsView settings = SettingsScreenTest.settingsView(activity);
            ViewGroup categories = settings.findViewById(R.id.llCategories);
            SettingsScreenTest.row(categories, "Home page").performClick();
            ViewGroup rows = settings.findViewById(R.id.vRows);
            // The mode is a choice row: its dialog lists the modes, the third is a page of one's own.
            SettingsScreenTest.row(rows, "Home page").performClick();
            AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = find(modes.getWindow().getDecorView(), ListView.class);
            list.performItemClick(null, 2, 2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("CUSTOM", prefs.getString("home_page_mode", null));
            assertEquals("A page of your choice", ((TextView) SettingsScreenTest.row(rows, "Home page").findViewById(R.id.tvValue)).getText().toString());
            // The address is a text field row, shown in that mode only.
            SettingsScreenTest.row(rows, "Home page address").performClick();
            AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
            find(editor.getWindow().getDecorView(), EditText.class).setText("http://127.0.0.1:9/start");
            editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("http://127.0.0.1:9/start", prefs.getString("home_page", null));
            assertEquals("http://127.0.0.1:9/start", ((TextView) SettingsScreenTest.row(rows, "Home page address").findViewById(R.id.tvValue)).getText().toString());

            // A key taken for the home action on the shortcut keys page opens that address.
            activity.onBackPressed();
            SettingsScreenTest.row(categories, "Shortcut keys").performClick();
            SettingsScreenTest.row(rows, "Home page").performClick();
            Dialog capture = ShadowDialog.getLatestDialog();
            assertTrue(capture.isShowing());
            press(capture, KeyEvent.KEYCODE_PROG_BLUE);
            assertFalse(capture.isShowing());
            assertEquals("Blue", ((TextView) SettingsScreenTest.row(rows, "Home page").findViewById(R.id.tvKey)).getText().toString());
            activity.onBackPressed();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            press(activity, KeyEvent.KEYCODE_PROG_BLUE);
            WebView page = activity.findViewById(R.id.webView);
            assertEquals("http://127.0.0.1:9/start", shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void onlyARowThatAsksForARestartShowsTheRestartBar() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            activity.onSettingsClicked();
            PhoneSettingsView settings = SettingsScreenTest.settingsView(activity);
            ViewGroup categories = settings.findViewById(R.id.llCategories);
            View restartBar = settings.findViewById(R.id.llRestart);
            SettingsScreenTest.row(categories, "Video").performClick();
            SettingsScreenTest.row(settings.findViewById(R.id.vRows), "Video hint").performClick();
            assertFalse(restartBar.isShown());
            activity.onBackPressed();
            SettingsScreenTest.row(categories, "TV home screen").performClick();
            SettingsScreenTest.row(settings.findViewById(R.id.vRows), "Bookmarks channel").performClick();
            assertTrue(prefs.getBoolean("channel_bookmarks", false));
            assertTrue(restartBar.isShown());
        }
    }

    @Test
    public void aCustomSearchAddressSearchesWithTheTemplateItsSiteOffers() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        site.createContext("/", exchange -> {
            boolean description = exchange.getRequestURI().getPath().equals("/osd.xml");
            byte[] body = (description
                    ? "<?xml version=\"1.0\"?><OpenSearchDescription><Url type=\"text/html\" template=\"/find?q={searchTerms}&amp;src=osd\"/></OpenSearchDescription>"
                    : "<html><head><link rel=\"search\" type=\"application/opensearchdescription+xml\" href=\"/osd.xml\"></head></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", description ? "application/opensearchdescription+xml" : "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        String base = "http://127.0.0.1:" + site.getAddress().getPort();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            prefs.edit().putString("search_engine", "bing").apply();
            activity.onSettingsClicked();
            PhoneSettingsView settings = SettingsScreenTest.settingsView(activity);
            SettingsScreenTest.row(settings.findViewById(R.id.llCategories), "Search").performClick();
            SettingsScreenTest.row(settings.findViewById(R.id.vRows), "Custom search address").performClick();
            AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
            find(editor.getWindow().getDecorView(), EditText.class).setText(base + "/search?q=[query]");
            editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 100 && prefs.getString("search_engine_url", "").isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            activity.openInput("two words");
            WebView page = activity.findViewById(R.id.webView);
            assertEquals(base + "/find?q=two%20words&src=osd", shadowOf(page).getLastLoadedUrl());
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void searchEngineModeHomeKeyOpensThePickedBuiltInEnginesSite() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            KeyBindingStore.EMPTY_CODEC.getInstance(activity).saveBindings(SettingTarget.HOME,
                    java.util.Collections.singletonList(new KeyBinding(KeyEvent.KEYCODE_PROG_BLUE, 0, false)));
            activity.onSettingsClicked();
            PhoneSettingsView settings = SettingsScreenTest.settingsView(activity);
            ViewGroup categories = settings.findViewById(R.id.llCategories);
            ViewGroup rows = settings.findViewById(R.id.vRows);
            SettingsScreenTest.row(categories, "Home page").performClick();
            SettingsScreenTest.row(rows, "Home page").performClick();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
            activity.onBackPressed();
            SettingsScreenTest.row(categories, "Search").performClick();
            ((ViewGroup) SettingsScreenTest.row(rows, "Search engine").findViewById(R.id.llOptions)).getChildAt(3).performClick();
            activity.onBackPressed();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            press(activity, KeyEvent.KEYCODE_PROG_BLUE);
            assertEquals("https://duckduckgo.com/", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void aProxyPortOutsideOneTo65535IsRefusedAndConnectionsGoOn() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("proxy", true).putString("proxy_host", "127.0.0.1").commit();
            activity.onSettingsClicked();
            PhoneSettingsView settings = SettingsScreenTest.settingsView(activity);
            SettingsScreenTest.row(settings.findViewById(R.id.llCategories), "Proxy and DNS").performClick();
            ViewGroup rows = settings.findViewById(R.id.vRows);
            for (String port : new String[] {"8118", "70000"}) {
                SettingsScreenTest.row(rows, "Proxy port").performClick();
                AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
                find(editor.getWindow().getDecorView(), EditText.class).setText(port);
                editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("The port must be a number from 1 to 65535", ShadowToast.getTextOfLatestToast());
            assertEquals("8118", prefs.getString("proxy_port", null));
            assertEquals("8118", ((TextView) SettingsScreenTest.row(rows, "Proxy port").findViewById(R.id.tvValue)).getText().toString());
            for (int i = 0; i < 500 && (ProxyManager.proxy == null || ProxyManager.proxy.port != 8118); i++) {
                Thread.sleep(10);
            }
            java.net.Proxy proxy = (java.net.Proxy) ProxySelector.getDefault().select(URI.create("http://example.org/")).get(0);
            assertEquals(8118, ((InetSocketAddress) proxy.address()).getPort());
        }
    }
}
