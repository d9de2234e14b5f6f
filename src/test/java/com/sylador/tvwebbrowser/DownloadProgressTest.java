package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppGlobals;
import unnamed.DownloadItem;
import unnamed.DownloadWorker;

/** A running download's row gets its received bytes through ProgressUpdateJob kind 1, the worker's progress body. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressTest {
    private static final int SIZE = 200 * 1024;

    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    private HttpServer server;
    private final CountDownLatch hold = new CountDownLatch(1);

    @After
    public void tearDown() {
        hold.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void runningDownloadStoresItsProgress() throws Exception {
        DownloadServiceTest.MediaStoreStandIn.dir = downloads.getRoot();
        Robolectric.setupContentProvider(DownloadServiceTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(new Intent()));
        // Half of the file, then the rest once the test lets it go.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[SIZE / 2]);
                out.flush();
                hold.await(10, TimeUnit.SECONDS);
                out.write(new byte[SIZE / 2]);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
        });
        server.start();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            // The app keeps its settings object across tests; a folder another test picked would not be there.
            AppGlobals.settings.setDownloadFolder(null, null);
            WebView page = activity.findViewById(R.id.webView);
            shadowOf(page).getDownloadListener().onDownloadStart("http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin",
                    "TestAgent", null, "application/octet-stream", -1);
            DownloadWorker worker = null;
            for (int i = 0; i < 1000 && worker == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                for (DownloadWorker w : service.activeDownloads.values()) {
                    if (w.download.getBytesReceived() >= SIZE / 2) {
                        worker = w;
                    }
                }
                Thread.sleep(5);
            }
            // The worker waits for the rest; a second after its last update, its next chunk stores the bytes so far.
            while (System.currentTimeMillis() - worker.lastProgressTime < 1000) {
                Thread.sleep(20);
            }
            worker.publishProgress(false);
            DownloadItem stored = null;
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                stored = (DownloadItem) TVBro.instance.database.downloadsDao().get(worker.download.getId(), null);
                if (stored.getBytesReceived() == SIZE / 2) {
                    break;
                }
                Thread.sleep(5);
            }
            assertEquals(SIZE / 2, stored.getBytesReceived());
            assertEquals(1, stored.getStatus());
            assertTrue(stored.getFilepath().startsWith("content://media/"));
            hold.countDown();
        }
    }
}
