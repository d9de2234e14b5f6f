package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.DownloadConfig;
import unnamed.DownloadItem;
import unnamed.DownloadsAdapter;

@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

    @Test
    public void downloadsScreenListsTheTableAndBackHidesIt() throws InterruptedException {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            insert("old.zip", 1000L, 3);
            insert("new.mp4", 2000L, 3);
            activity.onDownloadsClicked();
            PhoneDownloadsView view = MainActivityTest.overlay(activity, PhoneDownloadsView.class);
            assertTrue(view.isShown());
            assertEquals(Arrays.asList("new.mp4", "old.zip"), titles(view, 2));
            // A row stored while the screen is open shows too.
            insert("newest.pdf", 3000L, 3);
            assertEquals(Arrays.asList("newest.pdf", "new.mp4", "old.zip"), titles(view, 3));
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(view.isShown());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void finishedDownloadsMenuDeletesItsRow() throws InterruptedException {
        ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(DownloadService.class).onBind(new Intent()));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            insert("keep.zip", 1000L, 3);
            insert("gone.zip", 2000L, 3);
            activity.onDownloadsClicked();
            PhoneDownloadsView view = MainActivityTest.overlay(activity, PhoneDownloadsView.class);
            RecyclerView list = view.findViewById(R.id.rvItems);
            assertEquals(Arrays.asList("gone.zip", "keep.zip"), titles(view, 2));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            int position = 0;
            while (!(view.adapter.getItem(position) instanceof DownloadConfig)
                    || !((DownloadConfig) view.adapter.getItem(position)).title.equals("gone.zip")) {
                position++;
            }
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llMain).performLongClick();
            LinearLayout rows = (LinearLayout) view.actionsSheet.binding.defaultClut;
            List<String> labels = new ArrayList<>();
            View delete = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                String label = ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText().toString();
                labels.add(label);
                if (label.equals("Delete")) {
                    delete = rows.getChildAt(i);
                }
            }
            assertEquals(Arrays.asList("Open", "Share link", "Copy link", "Delete"), labels);
            delete.performClick();
            assertEquals(Arrays.asList("keep.zip"), titles(view, 1));
            List<?> left = (List<?>) TVBro.instance.database.downloadsDao().withStatus(3, null);
            assertEquals(1, left.size());
            assertEquals("keep.zip", ((DownloadItem) left.get(0)).getFilename());
        }
    }

    private static void insert(String name, long time, int status) {
        DownloadItem item = new DownloadItem();
        item.setTime(time);
        item.setFilename(name);
        item.setUrl("https://files.example.org/" + name);
        item.setStatus(status);
        TVBro.instance.database.downloadsDao().insert(item, null);
    }

    /** Idles the main looper until the screen lists count downloads (the table is read and diffed off the main thread); their titles. */
    private static List<String> titles(PhoneDownloadsView view, int count) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            titles.clear();
            DownloadsAdapter adapter = view.adapter;
            for (int p = 0; p < adapter.itemCount(); p++) {
                if (adapter.getItem(p) instanceof DownloadConfig) {
                    titles.add(((DownloadConfig) adapter.getItem(p)).title);
                }
            }
            if (titles.size() == count) {
                break;
            }
            Thread.sleep(5);
        }
        return titles;
    }
}
