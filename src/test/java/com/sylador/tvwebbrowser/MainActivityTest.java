package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent launcherIntent() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sylador.tvwebbrowser");
        assertTrue(intent != null);
        return intent;
    }

    @Test
    public void launcherIntentOpensMainScreenAtHomePage() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            assertTrue(RuntimeEnvironment.getApplication() instanceof TVBro);
            WebView page = c.get().findViewById(R.id.webView);
            assertTrue(page.isShown());
            assertEquals(MainActivity.HOME_PAGE_URL, shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void viewIntentOpensItsUrl() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, view).setup()) {
            WebView page = c.get().findViewById(R.id.webView);
            assertEquals("https://example.org/a", shadowOf(page).getLastLoadedUrl());
            c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b")));
            assertEquals("https://example.org/b", shadowOf(page).getLastLoadedUrl());
        }
    }
}
