package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.SiteInfo;

@RunWith(RobolectricTestRunner.class)
public class SiteSheetTest {

    @Test
    public void phoneBarSiteIconShowsTheHostsSettingsSheetAndBackClosesIt() {
        SiteInfo site = new SiteInfo();
        site.setHostName("zoomed.example.org");
        site.setPageZoom(130);
        TVBro.instance.database.hostsDao().insert(site);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://zoomed.example.org/page"))).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            assertTrue(activity.findViewById(R.id.ibSite).performClick());
            ViewGroup content = activity.findViewById(android.R.id.content);
            PhoneSiteSheet sheet = null;
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof PhoneSiteSheet) {
                    sheet = (PhoneSiteSheet) content.getChildAt(i);
                }
            }
            assertTrue(sheet.isShown());
            assertEquals("zoomed.example.org", sheet.getSiteSettings().host);
            assertEquals("Zoom: 130%", sheet.getSiteSettings().tvZoom.getText().toString());
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(View.GONE, sheet.getVisibility());
        }
    }
}
